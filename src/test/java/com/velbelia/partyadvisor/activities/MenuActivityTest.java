/*
 * Robolectric tests of MenuActivity's tabs and the screens they open. Each test opens the menu
 * signed in, with granted location permissions and a simulated GPS fix, and waits for the
 * application-wide PartyApplication.events and businesses to load. Helpers share one flow: tab()
 * clicks a bottom button and idles the main looper before returning the fragment in
 * fragment_container; rows() renders each adapter row and reads one text from it; clickRow()
 * returns the intent that a tap started. Those static application fields, along with the local
 * caches, are shared by every screen, and tests null them to force a reload.
 */
package com.velbelia.partyadvisor.activities;

import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.account.ui.EventsFragment;
import app.event.model.Event;
import app.model.PartyEntry;
import app.model.TicketBundle;

import com.velbelia.partyadvisor.AppTest;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.lang.reflect.Field;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowLocationManager;

/** The bottom menu's tabs (events by day, venues, favourites, my events) and the rules they rest on. */
public class MenuActivityTest extends AppTest {
    /**
     * Latitude then longitude, as open() reads them; the expected orderings and city filters
     * depend on which venues lie near each place.
     */
    private static final double[] VALENCIA = {39.4699, -0.3763}, MALAGA = {36.7213, -4.4214}, WEST_MADRID = {40.4168, -3.75};
    private final LocalDate today = LocalDate.now(), tomorrow = today.plusDays(1); // per test, as the server dates its events

    /** The splash confirms the session, then the menu opens with the device at the given place. */
    private static MenuActivity open(double[] place) {
        // The session is confirmed before the menu is built, so the menu opens signed in.
        startSignedIn();
        // Granted before the activity exists, so the menu's location request finds them already
        // held.
        shadowOf((Application) context()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(place[0]);
        here.setLongitude(place[1]);
        // Gives the location manager a fix, so the nearest-first ordering has a point to measure
        // from.
        shadowOf(context().getSystemService(LocationManager.class)).simulateLocation(here);
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The tests read rows straight after open(), so both lists must have arrived.
        waitFor(() -> PartyApplication.events != null && PartyApplication.businesses != null);
        return menu;
    }

    /**
     * Button 0 stays on the tab already shown, which events() relies on for the events tab; idling
     * commits the fragment transaction before it is looked up.
     */
    private static Fragment tab(MenuActivity menu, int button) {
        if (button != 0) menu.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return menu.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static EventsFragment events(MenuActivity menu) {
        return (EventsFragment) tab(menu, 0);
    }

    /** The given text of each row the list shows; none when the list is hidden. */
    private static List<String> rows(View screen, int text) {
        ListView list = screen.findViewById(R.id.listView);
        List<String> out = new ArrayList<>();
        // isShown() is checked on each pass, so a hidden list yields no rows rather than what its
        // adapter still holds.
        for (int i = 0; list.isShown() && i < list.getAdapter().getCount(); i++) {
            // A fresh row is inflated for each position, so rows outside the visible part of the
            // list are read too.
            TextView view = list.getAdapter().getView(i, null, list).findViewById(text);
            // Hidden texts are skipped: in search results a venue row leaves its party name
            // hidden, which is why the search test gets one party name but two venue names.
            if (view.getVisibility() == View.VISIBLE) out.add(view.getText().toString());
        }
        return out;
    }

    private static List<String> rows(Fragment tab) {
        return rows(tab.getView(), R.id.tv_name_party);
    }

    /**
     * The same position is passed as the row's id, and the click's effect is read as the next
     * intent started, or null if none.
     */
    private static Intent clickRow(Activity activity, View screen, int position) {
        ((ListView) screen.findViewById(R.id.listView)).performItemClick(null, position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Picks a day through the week strip's date picker. */
    private static void pickDay(EventsFragment events, LocalDate day) {
        // Opens the date picker from the week strip; pickDate chooses the day and idling lets the
        // list redraw for it.
        events.getView().findViewById(R.id.ll_select).performClick();
        pickDate(day);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list shows the picked day's events nearest first; a city keeps those near it; a pull reloads them and shows the opening day again. */
    @Test
    public void eventsOfTheDayNearestFirstByCityAndPullToRefresh() throws Exception {
        EventsFragment events = events(open(VALENCIA));
        List<String> opened = rows(events);
        // The opening day must show something, so the comparison after the refresh cannot pass on
        // two empty lists.
        assertTrue(opened.size() > 0);
        pickDay(events, tomorrow);
        // Tomorrow, seen from Valencia, is expected to give these two events in this order.
        assertEquals(asList("INDIE NIGHT", "MAREA BEACH"), rows(events));

        ((Spinner) events.getView().findViewById(R.id.sp_city_events_fragment)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Picking the spinner's second city keeps only the event near it.
        assertEquals(asList("MAREA BEACH"), rows(events));

        // The refresh listener is a private field, so it is fetched by reflection and fired the
        // way a pull would fire it.
        Field pull = SwipeRefreshLayout.class.getDeclaredField("mListener");
        pull.setAccessible(true);
        PartyApplication.events = null; // only the pull can bring them back
        ((SwipeRefreshLayout.OnRefreshListener) pull.get(events.getView().findViewById(R.id.swiperefresh))).onRefresh();
        waitFor(() -> PartyApplication.events != null);
        // After the reload the list goes back to the day it opened on, not tomorrow.
        assertEquals(opened, rows(events));
    }

    /** Both location permissions are asked for at once; the list's location updates and its events' answer end with its tab. */
    @Test
    public void locationIsAskedAtOnceAndReleasedWithTheList() {
        startSignedIn();
        // Only create() runs at first, so the tab switch below happens before start and resume.
        ActivityController<MenuActivity> controller = Robolectric.buildActivity(MenuActivity.class).create();
        MenuActivity menu = controller.get();
        menu.findViewById(R.id.ll_disco).performClick(); // the events tab closes as it opens, before its events arrive
        controller.start().postCreate(null).resume().visible();
        // The last request must hold both permissions; comparing sets makes their order
        // irrelevant.
        PermissionsRequest asked = shadowOf(menu).getLastRequestedPermission();
        assertEquals(new HashSet<>(asList(EventsFragment.locationPermissions)), new HashSet<>(asList(asked.requestedPermissions)));
        // Granted in the shadow application before the result is reported, so permission checks
        // made during the callback see them as granted.
        shadowOf((Application) context()).grantPermissions(EventsFragment.locationPermissions);
        menu.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        tab(menu, R.id.ll_events);
        ShadowLocationManager location = shadowOf(context().getSystemService(LocationManager.class));
        // While the events tab is shown it holds exactly one location listener, and leaving for
        // the venues tab must remove it.
        assertEquals(1, location.getLocationUpdateListeners().size());
        tab(menu, R.id.ll_disco);
        assertEquals(0, location.getLocationUpdateListeners().size());
        waitFor(() -> PartyApplication.events != null); // the closed tabs' events arrive, and are kept
    }

    /** The filter screen offers the day's venues' music and dress codes; its result filters the list. */
    @Test
    public void filterScreenResultFiltersTheList() {
        MenuActivity menu = open(VALENCIA);
        EventsFragment events = events(menu);
        pickDay(events, tomorrow);
        events.getView().findViewById(R.id.ll_filter).performClick();
        // The intent started by the filter button carries the picked day as an ISO date under
        // "dateSelected".
        Intent asked = shadowOf(menu).getNextStartedActivity();
        assertEquals(tomorrow.toString(), asked.getStringExtra("dateSelected"));
        // Built from that same intent, so the filter screen works on the same day.
        FilterActivity filter = Robolectric.buildActivity(FilterActivity.class, asked).setup().get();
        assertEquals(asList("Comercial", "House", "Indie", "Rock"), texts(filter.findViewById(R.id.chip_cloud_music)));
        assertEquals(asList("Elegante", "Casual"), texts(filter.findViewById(R.id.chip_cloud_dress_code)));
        ((ViewGroup) filter.findViewById(R.id.chip_cloud_music)).getChildAt(3).performClick();
        filter.findViewById(R.id.b_apply).performClick();
        // The two activities were built separately, so the filter's result is handed to the menu
        // by hand.
        shadowOf(menu).receiveResult(asked, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        assertEquals(asList("INDIE NIGHT"), rows(events));
        // The filter label turns orange once a filter is in force.
        assertEquals(menu.getColor(R.color.orangeParty), ((TextView) events.getView().findViewById(R.id.tv_filter)).getCurrentTextColor());
    }

    /** Search finds the day's events and all venues by name, and opens them. */
    @Test
    public void searchFindsEventsAndVenuesAndOpensThem() {
        MenuActivity menu = open(VALENCIA);
        EventsFragment events = events(menu);
        pickDay(events, tomorrow);
        events.getView().findViewById(R.id.iv_search).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(menu).getNextStartedActivity()).setup().get();
        ((EditText) search.findViewById(R.id.et_My_events_search)).setText("marea");
        View screen = search.findViewById(android.R.id.content);
        waitFor(() -> ((ListView) screen.findViewById(R.id.listView)).getAdapter() != null);
        assertEquals(asList("MAREA BEACH"), rows(screen, R.id.tv_name_party));
        // Both rows name the venue: the event row and the venue row itself.
        assertEquals(asList("Club Marea", "Club Marea"), rows(screen, R.id.tv_name_disco));
        // Row 0 is the event and should carry id 4; 0 is only the default, returned when the extra
        // is absent.
        assertEquals(4L, clickRow(search, screen, 0).getLongExtra("idEvent", 0));
        Intent venue = clickRow(search, screen, 1);
        assertEquals(DiscoDetailsActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals(3L, venue.getLongExtra("idBussiness", 0));
    }

    /** The venues tab lists every venue nearest first; a tap opens the venue. */
    @Test
    public void venuesNearestFirstOpenTheVenue() {
        MenuActivity menu = open(MALAGA);
        View screen = tab(menu, R.id.ll_disco).getView();
        // From Malaga every venue is listed, nearest first.
        assertEquals(asList("Terraza Sol", "Sala Aurora", "Club Retiro", "La Nave", "Club Marea"), rows(screen, R.id.tv_name_disco));
        // Row 3 is "La Nave", expected to open venue 4.
        Intent venue = clickRow(menu, screen, 3);
        assertEquals(DiscoDetailsActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals(4L, venue.getLongExtra("idBussiness", 0));
    }

    /** The favourites tab lists the profile's favourite events; a tap opens the event as a favourite. */
    @Test
    public void favouritesListTheProfilesEvents() {
        MenuActivity menu = open(VALENCIA);
        Fragment favourites = tab(menu, R.id.ll_starred);
        assertEquals(asList("AURORA SESSIONS"), rows(favourites));
        Intent event = clickRow(menu, favourites.getView(), 0);
        assertEquals(PartyDetailsActivity.class.getName(), event.getComponent().getClassName());
        assertEquals(2L, event.getLongExtra("idEvent", 0));
        // The default is false, so this passes only if the favourite extra was set.
        assertTrue(event.getBooleanExtra("favourite", false));
    }

    /** What booking keeps: yesterday's event, tonight's guest list for 2 and tomorrow's ticket; then the my-events tab. */
    private static Fragment myEvents(MenuActivity menu) {
        // Events 1, 2 and 4 are the past, tonight's and tomorrow's events that the tests below
        // expect.
        Event yesterday = PartyApplication.getEventById(1), tonight = PartyApplication.getEventById(2), tomorrow = PartyApplication.getEventById(4);
        PartyEntry list = new PartyEntry();
        // Tonight's first guest list for the booker plus two guests.
        list.list = tonight.lists.get(0);
        list.plusPeople = 2;
        list.code = "PA-1-list";
        TicketBundle ticket = new TicketBundle();
        ticket.ticket = tomorrow.tickets.get(0);
        ticket.code = "PA-1-ticket";
        PartyApplication.saveLists(asList(list), menu);
        PartyApplication.saveTickets(asList(ticket), menu);
        PartyApplication.saveEvent(yesterday, menu);
        // The in-memory copies are cleared so that the tab loads again what was just saved.
        PartyApplication.localEvents = null;
        PartyApplication.localTickets = null;
        PartyApplication.localLists = null;
        return tab(menu, R.id.ll_my_events);
    }

    /** A past event opens the rating; a star sends it to the server and thanks. */
    @Test
    public void pastEventIsRatedOnTheServer() {
        MenuActivity menu = open(VALENCIA);
        Fragment tab = myEvents(menu);
        // Rows run from past to future: yesterday's event, then the list, then the ticket.
        assertEquals(asList("Noche Techno", "Aurora Sessions", "Marea Beach"), rows(tab));
        // Two upcoming bookings, tonight's list and tomorrow's ticket, are counted as future
        // events.
        assertEquals(String.format(menu.getString(R.string.my_events_future), 2), ((TextView) tab.getView().findViewById(R.id.tv_number_future_events)).getText().toString());
        RateEventActivity rate = Robolectric.buildActivity(RateEventActivity.class, clickRow(menu, tab.getView(), 0)).setup().get();
        assertEquals("SALA AURORA", ((TextView) rate.findViewById(R.id.tv_name_disco)).getText().toString());
        // Row 0 is the past event and opens the rating; a tap on a star shows the thanks alert,
        // whose text is returned.
        assertEquals(menu.getString(R.string.rate_event_alert_text2), alertAfter(rate.findViewById(R.id.iv_star3)::performClick));
        // Star 3 records a rating of 6, and star 1 records 2 below, so each star counts 2.
        assertEquals("[{\"user\":\"1\",\"business_id\":\"1\",\"rating\":6}]", server.ratings().toString());
        // Kept again: a venue with no pictures still opens, and one not loaded is still rated as itself.
        PartyApplication.saveEvent(PartyApplication.getEventById(1), menu);
        // Built by hand with event 1, because the rating screen is opened twice below.
        Intent rateAgain = new Intent(menu, RateEventActivity.class).putExtra("idEvent", 1L);
        // The venue's pictures are emptied, and building the screen must still succeed.
        PartyApplication.getBusiness(1).images.clear();
        Robolectric.buildActivity(RateEventActivity.class, rateAgain).setup();
        // With the venues list cleared, the screen must still rate the event's own venue, 1.
        PartyApplication.businesses = null;
        RateEventActivity again = Robolectric.buildActivity(RateEventActivity.class, rateAgain).setup().get();
        alertAfter(again.findViewById(R.id.iv_star1)::performClick);
        // Index 1 is the second rating the server received.
        assertEquals("{\"user\":\"1\",\"business_id\":\"1\",\"rating\":2}", server.ratings().get(1).toString());
    }

    /** An upcoming ticket and a guest list open the entrance screen with their QR codes. */
    @Test
    public void ticketAndListShowTheirQrCodes() {
        MenuActivity menu = open(VALENCIA);
        Fragment tab = myEvents(menu);
        // Row 2 is tomorrow's ticket; its entrance screen must hold a rendered QR bitmap.
        ShowEntranceActivity ticket = Robolectric.buildActivity(ShowEntranceActivity.class, clickRow(menu, tab.getView(), 2)).setup().get();
        assertEquals("Marea Beach", ((TextView) ticket.findViewById(R.id.tv_name_party)).getText().toString());
        assertNotNull(((BitmapDrawable) ((ImageView) ticket.findViewById(R.id.imageQR)).getDrawable()).getBitmap());
        ShowEntranceActivity list = Robolectric.buildActivity(ShowEntranceActivity.class, clickRow(menu, tab.getView(), 1)).setup().get();
        ViewGroup guests = list.findViewById(R.id.viewList);
        // The guest list saved with plusPeople 2 is expected to show two entries.
        assertEquals(2, guests.getChildCount());
        assertTrue(texts(guests).contains("Aurora Sessions"));
    }

    /**
     * Skips FilterActivity and feeds the fragment a result under the same keys with request code
     * 11; an empty list sets no condition on that criterion. The copies are made because the
     * Bundle methods take ArrayList.
     */
    private static List<String> filtered(EventsFragment events, List<Integer> price, List<Integer> distance, List<String> music, List<String> dress) {
        Bundle chosen = new Bundle();
        chosen.putIntegerArrayList("rangePrice", new ArrayList<>(price));
        chosen.putIntegerArrayList("distance", new ArrayList<>(distance));
        chosen.putStringArrayList("musicStyle", new ArrayList<>(music));
        chosen.putStringArrayList("dressCode", new ArrayList<>(dress));
        events.onActivityResult(11, Activity.RESULT_OK, new Intent().putExtras(chosen));
        return rows(events);
    }

    /** filterEvents: each chosen price, distance, music style and dress code must match, all together; venues past 50 km never do. */
    @Test
    public void filterMatchesPriceDistanceMusicAndDressCode() {
        // From west Madrid today's two events are near, while tomorrow's lie in other cities.
        EventsFragment events = events(open(WEST_MADRID));
        pickDay(events, today);
        List<Integer> none = emptyList();
        List<String> any = emptyList();
        assertEquals(asList("AURORA SESSIONS", "LATIN FRIDAYS"), filtered(events, none, none, any, any));
        // Price option 3 keeps only LATIN FRIDAYS; distance option 1 keeps only AURORA SESSIONS,
        // and option 2 keeps both.
        assertEquals(asList("LATIN FRIDAYS"), filtered(events, asList(3), none, any, any));
        assertEquals(asList("AURORA SESSIONS"), filtered(events, none, asList(1), any, any));
        assertEquals(asList("AURORA SESSIONS", "LATIN FRIDAYS"), filtered(events, none, asList(2), any, any));
        // Upper-case "HOUSE" and "ELEGANTE" are expected to match, so matching ignores case.
        assertEquals(asList("AURORA SESSIONS"), filtered(events, none, none, asList("HOUSE"), any));
        assertEquals(asList("LATIN FRIDAYS"), filtered(events, none, none, any, asList("ELEGANTE")));
        // Each of the two events meets one condition but not both, so the conditions must all hold
        // together.
        assertEquals(emptyList(), filtered(events, none, none, asList("HOUSE"), asList("ELEGANTE")));
        pickDay(events, tomorrow);
        // Tomorrow's venues are all far from west Madrid, so even the widest distance option gives
        // nothing.
        assertEquals(emptyList(), filtered(events, none, asList(3), any, any));
    }

    /** The week strip shows the picked week; any of its days, even a Monday, becomes the day searched. */
    @Test
    public void weekStripFollowsThePickedWeek() {
        MenuActivity menu = open(VALENCIA);
        EventsFragment events = events(menu);
        // The Monday of the week two weeks ahead is where the strip is expected to start.
        LocalDate later = today.plusWeeks(2), monday = later.with(DayOfWeek.MONDAY);
        pickDay(events, later);
        List<String> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) days.add(String.valueOf(monday.plusDays(i).getDayOfMonth()));
        // The strip's first text is not a day, so entries 1 to 7 are compared with the days of the
        // month from Monday to Sunday.
        assertEquals(days.toString(), texts(events.getView().findViewById(R.id.bottomMenuView)).subList(1, 8).toString());
        events.getView().findViewById(R.id.ll_monday).performClick();
        events.getView().findViewById(R.id.iv_search).performClick();
        // The search screen reads the day under "selectedDate", a different key from the filter
        // screen's "dateSelected".
        assertEquals(monday.toString(), shadowOf(menu).getNextStartedActivity().getStringExtra("selectedDate"));
    }
}
