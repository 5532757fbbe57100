/*
 * Swaps one fragment into the container for each bottom menu index. onCreate registers this
 * activity as the menu's listener, shows the tab the menu already has selected, and then starts
 * loading the businesses. The events tab gets this activity as its map listener, so it can open
 * the map screen through openMap.
 */
package com.velbelia.partyadvisor.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.account.ui.DiscoFragment;
import app.account.ui.EventsFragment;
import app.account.ui.FavouritesFragment;
import app.account.ui.MyEventsFragment;
import app.account.ui.SettingsFragment;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;
import com.velbelia.partyadvisor.views.BottomMenuView;

/**
 * The bottom menu's screen: tabs 0 to 4 show events by day, my events, venues, favourites and
 * the profile settings.
 */
public class MenuActivity extends AppCompatActivity implements BottomMenuView.MenuSelectionListener, EventsFragment.MapListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        BottomMenuView bottomMenu = findViewById(R.id.bottom_menu);
        bottomMenu.setListener(this);
        // Showing the menu's selectedIndex keeps the first screen in line with the tab the menu
        // marks as chosen.
        onItemSelected(bottomMenu.selectedIndex);
        PartyApplication.loadBusinesses(this);
    }

    @Override
    public void onItemSelected(int index) {
        Fragment fragment;
        switch (index) {
            case 0:
                EventsFragment eventsFragment = new EventsFragment();
                // Without this, the events tab would have no way to open EventMapActivity.
                eventsFragment.mapListener = this;
                fragment = eventsFragment;
                break;
            case 1:
                fragment = new MyEventsFragment();
                break;
            case 2:
                fragment = new DiscoFragment();
                break;
            case 3:
                fragment = new FavouritesFragment();
                break;
            // Index 4, and any index outside 0 to 3, shows the settings.
            default:
                fragment = new SettingsFragment();
        }
        // Replacing the fragment without a back-stack entry means back leaves the activity instead
        // of returning to the previous tab.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void openMap() {
        startActivity(new Intent(this, EventMapActivity.class));
    }
}
