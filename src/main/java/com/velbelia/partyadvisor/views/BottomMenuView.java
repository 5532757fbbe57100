/*
 * Draws a five-tab bottom bar and reports which tab the user picks. initViews inflates the layout,
 * routes every tab's clicks to onClick and starts with the events tab active at index 0. onClick
 * repaints the icons, and only when the selection changes does it pass the new index, 0 to 4, to
 * the listener set through setListener. selectedIndex is the shared state that stops a repeated
 * tap from firing again.
 */
package com.velbelia.partyadvisor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.velbelia.partyadvisor.R;

public class BottomMenuView extends RelativeLayout implements View.OnClickListener {

    /**
     * Receives the index of a newly chosen tab: 0 events, 1 my events, 2 disco, 3 starred, 4
     * profile. The numbers follow the order of the checks in onClick.
     */
    public interface MenuSelectionListener {
        void onItemSelected(int index);
    }

    public ImageView eventsIcon;
    public ImageView myEventsIcon;
    public ImageView discoIcon;
    public ImageView starredIcon;
    public ImageView profileIcon;

    public View eventsButton;
    public View myEventsButton;
    public View discoButton;
    public View starredButton;
    public View profileButton;

    /**
     * Index of the tab shown as active; initViews sets it to 0 and onClick updates it before the
     * listener is told.
     */
    public int selectedIndex;
    public MenuSelectionListener listener;

    /**
     * Walks the five tabs in order: the tapped one gets its active drawable and orange tint, and
     * every other one gets its off drawable and grey tint. Tapping the tab that is already
     * selected returns at once, which skips the reset of the tabs checked after it; those are
     * already off, so nothing changes on screen. For example, with index 1 selected, tapping disco
     * resets events and my events, activates disco, sets index 2, calls the listener with 2, then
     * resets starred and profile.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == eventsButton.getId()) {
            if (selectedIndex == 0) return;
            showEventsActive();
            selectedIndex = 0;
            if (listener != null) {
                listener.onItemSelected(0);
            }
        } else {
            eventsIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_events_menu));
            eventsIcon.setColorFilter(getResources().getColor(R.color.colorBottomMenuOff));
        }

        if (v.getId() == myEventsButton.getId()) {
            if (selectedIndex == 1) return;
            myEventsIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_my_events_active));
            myEventsIcon.setColorFilter(getResources().getColor(R.color.orangeParty));
            selectedIndex = 1;
            if (listener != null) {
                listener.onItemSelected(1);
            }
        } else {
            myEventsIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_my_events_menu));
            myEventsIcon.setColorFilter(getResources().getColor(R.color.colorBottomMenuOff));
        }

        if (v.getId() == discoButton.getId()) {
            if (selectedIndex == 2) return;
            discoIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_club_icon_on));
            discoIcon.setColorFilter(getResources().getColor(R.color.orangeParty));
            selectedIndex = 2;
            if (listener != null) {
                listener.onItemSelected(2);
            }
        } else {
            discoIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_club_icon_off));
            discoIcon.setColorFilter(getResources().getColor(R.color.colorBottomMenuOff));
        }

        if (v.getId() == starredButton.getId()) {
            if (selectedIndex == 3) return;
            starredIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_favourite_active));
            starredIcon.setColorFilter(getResources().getColor(R.color.orangeParty));
            selectedIndex = 3;
            if (listener != null) {
                listener.onItemSelected(3);
            }
        } else {
            starredIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_favourite_menu));
            starredIcon.setColorFilter(getResources().getColor(R.color.colorBottomMenuOff));
        }

        if (v.getId() == profileButton.getId()) {
            if (selectedIndex == 4) return;
            profileIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_my_profile_active));
            profileIcon.setColorFilter(getResources().getColor(R.color.orangeParty));
            selectedIndex = 4;
            if (listener != null) {
                listener.onItemSelected(4);
            }
        } else {
            profileIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_my_profile_menu));
            profileIcon.setColorFilter(getResources().getColor(R.color.colorBottomMenuOff));
        }
    }

    public BottomMenuView(Context context) {
        super(context);
        initViews();
    }

    public BottomMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Paints only the events icon as active and leaves selectedIndex and the other icons alone, so
     * callers set the index themselves.
     */
    public final void showEventsActive() {
        eventsIcon.setImageDrawable(getResources().getDrawable(R.drawable.ic_events_active));
        eventsIcon.setColorFilter(getResources().getColor(R.color.orangeParty));
    }

    /**
     * Called from both constructors. It finds the five containers and icons by id, routes their
     * clicks to onClick, and starts with events selected. The listener is not called, and it is
     * still null here because it can only be set after construction.
     */
    public final void initViews() {
        View v = inflate(getContext(), R.layout.view_bottom_menu, this);
        eventsButton = v.findViewById(R.id.ll_events);
        myEventsButton = v.findViewById(R.id.ll_my_events);
        discoButton = v.findViewById(R.id.ll_disco);
        starredButton = v.findViewById(R.id.ll_starred);
        profileButton = v.findViewById(R.id.ll_my_profile);

        eventsIcon = v.findViewById(R.id.iv_events);
        myEventsIcon = v.findViewById(R.id.iv_my_events);
        discoIcon = v.findViewById(R.id.iv_disco);
        starredIcon = v.findViewById(R.id.iv_starred);
        profileIcon = v.findViewById(R.id.iv_my_profile);

        eventsButton.setOnClickListener(this);
        myEventsButton.setOnClickListener(this);
        discoButton.setOnClickListener(this);
        starredButton.setOnClickListener(this);
        profileButton.setOnClickListener(this);

        selectedIndex = 0;
        showEventsActive();
    }

    /**
     * The listener can be replaced, or cleared with null, at any time; onClick checks for null
     * before each call.
     */
    public void setListener(MenuSelectionListener listener) {
        this.listener = listener;
    }
}
