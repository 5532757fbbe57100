/*
 * Shows the user's events in one list: past events, which open RateEventActivity, followed by
 * upcoming tickets and guest lists, which open ShowEntranceActivity. refreshEvents reads three
 * lists cached in static PartyApplication fields. It loads each from the UserData shared
 * preferences only while that field is still null. It then splits the entries by date with
 * isPastDate, counts the upcoming ones for the header and sorts them with EventDateComparator. It
 * runs when the view is created and on every resume.
 */
package app.account.ui;

import a.l.c.j_2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.adapters.MyEventsAdapter;
import app.event.model.Event;
import app.model.PartyBundle;
import app.model.PartyInfo;
import app.model.PartyWithTicket;
import app.model.SortableEntry;
import app.network.ActivityListToken;
import app.network.ItemListToken;
import app.network.UserListToken;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.activities.RateEventActivity;
import com.velbelia.partyadvisor.activities.ShowEntranceActivity;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class MyEventsFragment extends Fragment {
    public TextView futureCountView;
    public ListView listView;
    public LinearLayout emptyStateView;
    @Override
    public void onResume() {
        // Refreshing here as well as in onCreateView picks up changes made while another screen
        // was in front.
        super.onResume();
        this.refreshEvents();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.fragment_my_events, container, false);

        // These views must be set before refreshEvents runs, since refreshEvents writes to them.
        futureCountView = (TextView)rootView.findViewById(R.id.tv_number_future_events);
        listView = (ListView) rootView.findViewById(R.id.listView);
        emptyStateView = (LinearLayout) rootView.findViewById(R.id.ll_list_empty);
        refreshEvents();

        return rootView;
    }

    /**
     * A date counts as past only if it is before now and does not start with today's "yyyy-MM-dd".
     * Today's date parses to midnight, which is already before now, but it is kept as upcoming.
     * Unparseable input is logged and returns false.
     */
    public final boolean isPastDate(String dateString)  {
        try {
            SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd");
            String currentDateFormated = simpleDateFormat.format(new Date());
            Date date =simpleDateFormat.parse(dateString);
            // A value dated yesterday passes both tests and counts as past; a future value fails
            // the first test.
            return date.before(new Date()) && !dateString.startsWith(currentDateFormated);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return false;
    }

    public final void refreshEvents() {
        Context context = this.getContext();
        // The statics act as a process-wide cache: once set, they are reused and preferences are
        // never read again, so writes must also update the static lists. A missing key gives an
        // empty list. The fragment must be attached, because a null context fails at
        // getSharedPreferences.
        if (PartyApplication.localEvents ==null){
            SharedPreferences userPreferences = context.getSharedPreferences("UserData", Context.MODE_PRIVATE);
            j_2 gson = new j_2();
            String json = userPreferences.getString("listEventsLocal", null);
            Type type = new ActivityListToken().b;
            PartyApplication.localEvents = json == null ? new ArrayList<Event>() : (List<Event>)gson.a(json, type);
        }
        List<Event> events = PartyApplication.localEvents;
        List<PartyBundle> bundle = new ArrayList<>();
        int defectCounter = 0;
        Context context0 = getActivity();
        // Tickets are loaded the same way, from the ticketLocal key.
        if (PartyApplication.localTickets ==null){
            SharedPreferences userPreferences = context0.getSharedPreferences("UserData", Context.MODE_PRIVATE);
            j_2 gson = new j_2();
            String json = userPreferences.getString("ticketLocal", null);
            Type type = new ItemListToken().b;
            PartyApplication.localTickets = json == null ? new ArrayList<PartyWithTicket>() : (List<PartyWithTicket>)gson.a(json, type);
        }
        List<PartyWithTicket> tickets = PartyApplication.localTickets;

        Context context1 = getActivity();
        if (PartyApplication.localLists ==null){
            SharedPreferences userPreferences = context1.getSharedPreferences("UserData", Context.MODE_PRIVATE);
            j_2 gson = new j_2();
            String json = userPreferences.getString("listLocal", null);
            Type type = new UserListToken().b;
            PartyApplication.localLists = json == null ? new ArrayList<PartyInfo>() : (List<PartyInfo>)gson.a(json, type);
        }
        List<PartyInfo> myLists = PartyApplication.localLists;

        // Only upcoming tickets and lists become bundles. Each bundle takes the date first and
        // holds either a ticket or a list, with the other left null.
        for (int j=0; j < tickets.size(); j++) {
            if (!isPastDate(tickets.get(j).date)) {
                bundle.add(new PartyBundle(tickets.get(j).date, tickets.get(j), null));
                defectCounter++;
            }
        }
        for (int k=0; k < myLists.size(); k++)  {
            if (!isPastDate(myLists.get(k).date)) {
                bundle.add(new PartyBundle(myLists.get(k).date, null, myLists.get(k)));
                defectCounter++;
            }
        }
        // With 1 upcoming ticket and 2 upcoming lists, defectCounter is 3 and the format string
        // receives 3. With none, the no-future text is used instead.
        String text = defectCounter == 0 ? getString(R.string.my_events_no_future) : String.format(getString(R.string.my_events_future), defectCounter);
        futureCountView.setText(text);

        EventDateComparator eventComparator= new EventDateComparator(this);
        // Only the upcoming bundles are sorted, earliest first; past events keep their stored
        // order.
        Collections.sort(bundle, eventComparator);
        List<PartyBundle> bundlesPast = new ArrayList<>();

        final List<SortableEntry> entries= new ArrayList<>();

        // Only past events are added from this list, and they go in before the bundles, so every
        // past event appears above every upcoming one.
        if (events != null && !events.isEmpty()) {
            for (Event event : events) {
                if (isPastDate(event.dateTime))
                    entries.add(new SortableEntry(event, null));
            }
        }

        if (!bundle.isEmpty()) {
            for (PartyBundle bund : bundle) {
                entries.add(new SortableEntry(null, bund));
            }
        }

        if (!entries.isEmpty()) {
            listView.setAdapter(new MyEventsAdapter(entries, getActivity()));

            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intentContainer;

                    // The click is routed on whether the entry's item is set.
                    if (entries.get(position).item != null) {
                        intentContainer = new Intent(getActivity(), RateEventActivity.class);
                        intentContainer.putExtra("idEvent", entries.get(position).item.id);
                        MyEventsFragment.this.startActivity(intentContainer, null);
                    }
                    else {
                        // Each bundle holds either a ticket or a list, so one of the two extras is
                        // built from null. eventId is always "-1" on this path.
                        intentContainer = new Intent(getActivity(), ShowEntranceActivity.class);
                        intentContainer.putExtra("ticket", new j_2().a(entries.get(position).bundle.partyWithTicket));
                        intentContainer.putExtra("list", new j_2().a(entries.get(position).bundle.partyInfo));
                        intentContainer.putExtra("eventId", "-1");
                        MyEventsFragment.this.startActivity(intentContainer, null);
                    }

                    // Called right after startActivity, so the slide_in_up and no_anim animations
                    // apply to the screen just started.
                    getActivity().overridePendingTransition(R.animator.slide_in_up,R.animator.no_anim);
                }
            });
            listView.setVisibility(View.VISIBLE);
            emptyStateView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyStateView.setVisibility(View.VISIBLE);
        }
    }
}
