/*
 * Exercises HomeActivity after sign-in against the test server. It covers the three-page pager
 * driven by the toolbar, the profile page with bookings and tickets, the pack page, the paged
 * event feed and its date filter, and the filter form and city picker that reload the feed.
 * Helpers find pager pages by fragment type, read drawable resource ids through the Robolectric
 * shadow, and return the intent a click starts. Activities started from home are built from those
 * intents, so what they set reaches home's feed. Shared singletons outlive each test, so tests
 * compare against the state found before.
 */
package com.velbelia.partyadvisor.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.account.ui.AccountFragment;
import app.account.ui.ExtraFragment;
import app.adapters.EventAdapter;
import app.model.KeyValue;
import app.pack.model.PackRepository;
import app.pack.model.PackResponse;

import com.mikepenz.iconics.IconicsDrawable;
import com.velbelia.partyadvisor.AppTest;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.activities.home.HomeSearchActivity;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.time.Duration;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The home screen's jobs: its pager and toolbar, the profile and pack pages, the feed and its filters. */
public class HomeActivityTest extends AppTest {

    /**
     * Signing in comes first because home and its pages load user data from the stored session.
     */
    private HomeActivity open() {
        signIn();
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static int resOf(HomeActivity home, int id) {
        // The shadow records which resource the drawable was made from, so icons compare by
        // resource id rather than by pixels.
        return shadowOf(((ImageView) home.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static <T extends Fragment> T page(HomeActivity home, Class<T> type) {
        // The first attached fragment of the type is returned. If the page is missing, the
        // AssertionError names the type.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError(type);
    }

    private static Intent clickAndGetStarted(HomeActivity home, View view) {
        view.performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private static int tint(HomeActivity home) {
        // The right button's IconicsDrawable colour shows which tab is selected: colorPrimary on
        // the pack page, textColor on the profile page.
        return ((IconicsDrawable) ((ImageView) home.findViewById(R.id.rightButton)).getDrawable()).getColor();
    }

    /** The pager opens on the feed; each toolbar tab moves to its page, tints its icon and slides the toolbar to its side; back from the profile returns to the feed. */
    @Test
    public void toolbarTabsMoveThePager() {
        HomeActivity home = open();
        ViewPager pager = home.findViewById(R.id.view_pager_container);
        // Pages are 0 profile, 1 feed and 2 pack, and the pager starts on the feed.
        assertEquals(1, pager.getCurrentItem());

        home.findViewById(R.id.rightContainer).performClick();
        // Idling 400 ms lets the page change and the toolbar slide finish. The toolbar moves left
        // (negative translation) for the pack page and right for the profile page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(home.getColor(R.color.colorPrimary), tint(home));
        assertTrue(home.toolbarContainer.getTranslationX() < 0);

        home.findViewById(R.id.profile).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertEquals(0, pager.getCurrentItem());
        assertEquals(R.drawable.ic_home_profile_red, resOf(home, R.id.profile));
        assertEquals(R.drawable.ic_min_logo_black, resOf(home, R.id.logo));
        assertEquals(home.getColor(R.color.textColor), tint(home));
        assertTrue(home.toolbarContainer.getTranslationX() > 0);

        // Back on the profile page returns to the feed instead of leaving home, and both icons
        // switch back.
        home.onBackPressed();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(R.drawable.ic_min_logo_red, resOf(home, R.id.logo));
        assertEquals(R.drawable.ic_home_profile, resOf(home, R.id.profile));
    }

    /** The profile page shows the user and the bookings from the server; a booking opens its ticket with a QR code; the icons and the card open their screens. */
    @Test
    public void profilePageShowsUserAndBookings() {
        HomeActivity home = open();
        home.findViewById(R.id.profile).performClick();
        View page = page(home, AccountFragment.class).getView();
        RecyclerView bookings = page.findViewById(R.id.bookings);
        // The name and both booking rows arrive asynchronously, so the wait covers both before any
        // row is touched.
        waitFor(() -> texts(page).contains("Ana García") && bookings.getChildCount() == 2);
        // The avatar is the first child of the edit button's grandparent, which ties the test to
        // that layout.
        ImageView avatar = (ImageView) ((ViewGroup) page.findViewById(R.id.edit).getParent().getParent()).getChildAt(0);
        waitFor(() -> avatar.getDrawable() != null);

        bookings.getChildAt(1).performClick();
        TicketActivity shown = next(home, TicketActivity.class);
        List<String> lines = texts(shown.findViewById(android.R.id.content));
        // The ticket screen must show the first two texts of the booking row tapped. The failure
        // message lists every line it found.
        assertTrue(lines.toString(), lines.containsAll(texts(bookings.getChildAt(1)).subList(0, 2)));
        // The QR code is drawn as a BitmapDrawable, so its bitmap must exist.
        assertNotNull(((BitmapDrawable) ((ImageView) shown.findViewById(R.id.qr)).getDrawable()).getBitmap());

        assertEquals(SettingsActivity.class.getName(), clickAndGetStarted(home, page.findViewById(R.id.settings)).getComponent().getClassName());
        assertEquals(ModifyProfileActivity.class.getName(), clickAndGetStarted(home, page.findViewById(R.id.edit)).getComponent().getClassName());
        // The card is the second child of the bookings list's parent.
        View card = ((ViewGroup) page.findViewById(R.id.bookings).getParent()).getChildAt(1);
        assertEquals(MenuActivity.class.getName(), clickAndGetStarted(home, card).getComponent().getClassName());
    }

    /** A fetch of the bookings while no session is stored (as after logging out) leaves the next one free to run. */
    @Test
    public void bookingsLoadAfterAFetchWithoutSession() {
        // The fetch runs before sign-in, with no session stored. If it blocked later fetches, the
        // wait for two rows below would time out.
        PartyApplication.bookingsViewModel.fetchBookings();
        HomeActivity home = open();
        home.findViewById(R.id.profile).performClick();
        RecyclerView bookings = page(home, AccountFragment.class).getView().findViewById(R.id.bookings);
        waitFor(() -> bookings.getChildCount() == 2);
    }

    /** The pack tab loads the loyalty card: title, one chip per card with its uses, and the emoji list. */
    @Test
    public void packPageShowsTheLoyaltyCard() {
        HomeActivity home = open();
        // The reference taken before the tab opens lets the wait pass only on a new pack response,
        // not one an earlier test left behind.
        PackResponse before = PackRepository.INSTANCE.packData.a(); // the one instance outlives each test
        home.findViewById(R.id.rightContainer).performClick();
        View page = page(home, ExtraFragment.class).getView();
        waitFor(() -> PackRepository.INSTANCE.packData.a() != before && texts(page).contains("Your Pack card"));
        // Three seeded stamps and two seeded bookings fill the first card of five.
        assertEquals(Arrays.asList("5/5", "0/5"), texts(page.findViewById(R.id.pack_uses)));
        // Six children, with the text lines at odd positions 1, 3 and 5.
        List<String> emojis = texts(page.findViewById(R.id.pack_emojis));
        assertEquals(6, emojis.size());
        assertEquals(Arrays.asList("Book a list or a ticket", "Get your drink", "Start again"), Arrays.asList(emojis.get(1), emojis.get(3), emojis.get(5)));
    }

    private static String day(LocalDate date) {
        // Locale.ENGLISH fixes the weekday and month names, so titles match whatever the default
        // locale is; the pattern gives weekday, day of month and month name.
        return date.format(DateTimeFormatter.ofPattern("EEEE d MMMM", Locale.ENGLISH));
    }

    /** The feed shows the server's rows, appends the next page when scrolled to the end, each day titled once, and the date button shows one day. */
    @Test
    public void feedPagesAndFiltersByDate() {
        // A page length of 3 forces the feed to page several times over the seeded events.
        server.maxPageLength(3);
        HomeActivity home = open();
        RecyclerView events = home.findViewById(R.id.events);
        waitFor(() -> events.getChildCount() > 0);
        // The first row is today's day title.
        assertEquals(day(LocalDate.now()), texts(events.getChildAt(0)).get(0));
        // Nearest first from where no location is known yet (0, 0); the venue's rating with its word.
        assertEquals(Arrays.asList("Aurora Sessions", "Sala Aurora", "Free", "Techno", "4509.7 km", "8", "Excelente"), texts(events.getChildAt(1)));
        // Rows hold day titles as well as events, so three events from the first page make five
        // rows with two titles.
        assertEquals(5, events.getAdapter().getItemCount());

        // The second page goes on with tomorrow, whose title the first page already showed.
        events.scrollBy(0, 10000);
        // Scrolling far past the end asks for one more page each time: rows grow to 10, then to
        // 12, then up to the last page.
        waitFor(() -> events.getAdapter().getItemCount() == 10);
        events.scrollBy(0, 10000);
        waitFor(() -> events.getAdapter().getItemCount() == 12);
        events.scrollBy(0, 10000);
        waitFor(() -> texts(events).contains("Reggaeton Party"));
        List<Object> titles = new ArrayList<>();
        // Only rows keyed "title" are collected from the adapter. Tomorrow appears once though its
        // events span two pages, and the fourth day is absent because it has no events.
        for (KeyValue<Object> row : ((EventAdapter) events.getAdapter()).rows) if ("title".equals(row.key)) titles.add(row.value);
        assertEquals(Arrays.asList(day(LocalDate.now()), day(LocalDate.now().plusDays(1)), day(LocalDate.now().plusDays(2)),
                day(LocalDate.now().plusDays(3)), day(LocalDate.now().plusDays(5))), titles);

        home.findViewById(R.id.filter_date_button).performClick();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        // Picking tomorrow reloads the feed with one day title and two events, three children in
        // all.
        pickDate(tomorrow);
        waitFor(() -> events.getChildCount() == 3 && texts(events).contains("Indie Night"));
        assertEquals(Arrays.asList(day(tomorrow), "Indie Night", "Marea Beach"),
                Arrays.asList(texts(events).get(0), texts(events.getChildAt(1)).get(0), texts(events.getChildAt(2)).get(0)));
    }

    private static View row(View list, String text) {
        // The first touchable view whose texts contain the text is returned. The error lists every
        // text in the list, to show what was there instead.
        for (View v : list.getTouchables()) if (texts(v).contains(text)) return v;
        throw new AssertionError(text + " not in " + texts(list));
    }

    private static HomeSearchActivity openForm(HomeActivity home) {
        Intent intent = clickAndGetStarted(home, home.findViewById(R.id.filter_filters_button));
        return Robolectric.buildActivity(HomeSearchActivity.class, intent).setup().get();
    }

    /** Takes the price range's thumb at one value, drags it to another and waits for the price text shown. */
    private static void drag(HomeSearchActivity form, int from, int to, String shown) {
        View range = form.findViewById(R.id.price_range);
        waitFor(() -> range.getWidth() > 0);
        // The range maps values 0 to 500 across the view's width less 10 pixels at each side. For
        // a width of 520, unit is 1, so value 480 lies at x = 490 and value 20 at x = 30.
        float unit = (range.getWidth() - 20) / 500f;
        // ACTION_DOWN at the starting value takes the nearest thumb, and ACTION_MOVE carries it to
        // the target; y = 5 keeps the touch inside the view.
        range.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10 + from * unit, 5, 0));
        range.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10 + to * unit, 5, 0));
        waitFor(() -> texts(form.findViewById(R.id.price_indicator)).equals(Arrays.asList(shown)));
    }

    /** The filter form shows the server's options; the chosen ones and the price range reload the feed and close the form; reopened, it keeps the range. */
    @Test
    public void filterFormReloadsTheFeed() {
        HomeActivity home = open();
        RecyclerView events = home.findViewById(R.id.events);
        waitFor(() -> events.getChildCount() > 0);
        HomeSearchActivity form = openForm(home);
        GridView music = form.findViewById(R.id.music_style_grid), dress = form.findViewById(R.id.dress_code_list);
        waitFor(() -> music.getChildCount() > 0 && dress.getChildCount() > 0);
        // The music styles and dress codes are the server's options, in the server's order.
        assertEquals(Arrays.asList("Techno", "House", "Reggaeton", "Comercial", "Indie", "Rock", "Electrónica"), texts(music));
        assertEquals(Arrays.asList("Casual", "Elegante"), texts(dress));
        // Before any drag, the indicator shows no bounds.
        assertEquals("Cualquier precio", texts(form.findViewById(R.id.price_indicator)).get(0));

        row(music, "House").performClick();
        row(dress, "Elegante").performClick();
        // The upper thumb, taken near its end and dragged down to 20 €.
        drag(form, 480, 20, "Hasta 20 €");
        // Applying closes the form, and home reloads the feed with the chosen filters.
        row(form.findViewById(R.id.footer), "Aplicar").performClick();
        assertTrue(form.isFinishing());
        // Of the events that play house, only the free one with an elegant dress code.
        waitFor(() -> events.getChildCount() == 2 && texts(events).contains("Marea Beach"));

        // Reopened, the form starts from the applied range: a lower bound, then the upper thumb moved keeps it.
        form = openForm(home);
        // Dragging from 0 moves the lower thumb to 10 while the applied upper bound of 20 stays,
        // so the indicator shows both ends.
        drag(form, 0, 10, "De 10 € a 20 €");
        row(form.findViewById(R.id.footer), "Aplicar").performClick();
        // Opened a third time, moving the upper thumb from 20 to 30 keeps the lower bound of 10
        // applied before.
        form = openForm(home);
        drag(form, 20, 30, "De 10 € a 30 €");
    }

    /** The city picker lists the server's cities; a tap sets the city, closes the picker and the feed shows that city. */
    @Test
    public void cityPickerFiltersTheFeed() {
        HomeActivity home = open();
        RecyclerView events = home.findViewById(R.id.events);
        waitFor(() -> events.getChildCount() > 0);
        Intent intent = clickAndGetStarted(home, home.findViewById(R.id.filter_location_button));
        CitiesActivity cities = Robolectric.buildActivity(CitiesActivity.class, intent).setup().get();
        RecyclerView list = cities.findViewById(R.id.cities);
        // The server sends four cities, and the list waits for all of them.
        waitFor(() -> list.getChildCount() == 4);
        assertEquals(Arrays.asList("MADRID", "BARCELONA", "VALENCIA", "MÁLAGA"), texts(list));
        // A tap finishes the picker, and home's feed reloads for that city.
        row(list, "BARCELONA").performClick();
        assertTrue(cities.isFinishing());
        waitFor(() -> events.getChildCount() == 2 && texts(events).contains("Marea Beach"));
    }
}
