/*
 * Tests the home search form and the event feed by setting fields of the shared
 * PartyApplication.filters object before the code under test reads them. The form test fills in
 * styles, dress codes and a price, then builds HomeSearchActivity and waits for its two grids to
 * fill. It then pushes three price ranges through the fragment's updatePriceText and collects
 * every text the indicator shows. The feed test passes the same filters to the application's
 * EventListViewModel and reads its rows once loading ends. The parse test calls
 * ApiClient.parseItems directly on a JSON array.
 */
package com.velbelia.partyadvisor.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;

import app.event.viewmodel.EventListViewModel;
import app.model.Event;
import app.model.KeyValue;
import app.network.ApiClient;

import com.velbelia.partyadvisor.AppTest;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.activities.home.HomeSearchActivity;
import com.velbelia.partyadvisor.activities.home.HomeSearchActivityFragment;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules the home screen's jobs rest on. */
public class HomeRulesTest extends AppTest {

    /** The form opens on the filters in use (their options checked, their price text); the text names each kind of range (0 to 500 €). */
    @Test
    public void formShowsTheFiltersInUseAndNamesTheRange() {
        // Set before buildActivity, since the assertions below expect the form to show these
        // choices as soon as it is set up.
        PartyApplication.filters.musicStyles = Arrays.asList("House");
        PartyApplication.filters.dressCodes = Arrays.asList("Elegante");
        PartyApplication.filters.price = 20;
        HomeSearchActivity activity = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        GridView music = activity.findViewById(R.id.music_style_grid), dress = activity.findViewById(R.id.dress_code_list);
        // checked() reads only the child views that exist, so this waits for all 7 music options
        // and both dress codes before reading them.
        waitFor(() -> music.getChildCount() == 7 && dress.getChildCount() == 2);
        HomeSearchActivityFragment form = (HomeSearchActivityFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Only the first three music boxes are compared, and "House" is expected second, so it
        // alone among them is ticked; "Elegante" is the second of the two dress codes.
        assertEquals(Arrays.asList(false, true, false), checked(music).subList(0, 3));
        assertEquals(Arrays.asList(false, true), checked(dress));
        // A mutable copy of the text shown for price 20, so the loop below can append the text for
        // each range after it.
        List<String> shown = new ArrayList<>(texts(form.getView().findViewById(R.id.price_indicator)));
        // Each pair is {min, max}, and updatePriceText takes the max first, e.g. {100, 300} calls
        // updatePriceText(300, 100) and is expected to read "De 100 € a 300 €"; 0 as min with 500
        // as max means any price.
        for (int[] range : new int[][] {{0, 500}, {100, 500}, {100, 300}}) {
            form.filters.updatePriceText(range[1], range[0]);
            // Lets posted view updates run before the indicator is read again.
            shadowOf(Looper.getMainLooper()).idle();
            shown.addAll(texts(form.getView().findViewById(R.id.price_indicator)));
        }
        assertEquals(Arrays.asList("Hasta 20 €", "Cualquier precio", "Desde 100 €", "De 100 € a 300 €"), shown);
    }

    /**
     * Collects the ticked state of each CheckBox among the grid's focusable views in the order
     * returned, skipping other focusables, so the list holds only the options.
     */
    private static List<Boolean> checked(GridView grid) {
        List<Boolean> out = new ArrayList<>();
        for (View v : grid.getFocusables(View.FOCUS_FORWARD)) if (v instanceof CheckBox) out.add(((CheckBox) v).isChecked());
        return out;
    }

    /** The feed query joins several styles and sends a lower price: the free reggaeton and indie nights drop out. */
    @Test
    public void feedQueryCarriesEveryFilter() {
        PartyApplication.filters.musicStyles = Arrays.asList("Indie", "Reggaeton");
        PartyApplication.filters.minPrice = 5;
        EventListViewModel feed = ((PartyApplication) context()).eventRepository;
        feed.loadEvents(PartyApplication.filters);
        // Events are read only after the loading flag clears.
        waitFor(() -> !feed.loading.a());
        assertEquals(2, feed.events.a().size());
        // Feed rows hold titles as well as events (see feedRowsParse), so the event is unwrapped
        // from value and cast.
        assertEquals("Latin Fridays", ((Event) feed.events.a().get(1).value).title);
    }

    /** Feed rows: titles and events are kept, other types and events without ids are dropped, a null text reads empty. */
    @Test
    public void feedRowsParse() throws Exception {
        // Four items: the title is kept, the banner is an unknown type and dropped, the event with
        // id 0 is dropped, and only the event with id 7 survives.
        ArrayList<KeyValue<Object>> rows = ApiClient.parseItems(new JSONArray("[{type:'title',data:'Today'},{type:'banner',data:'x'},"
                + "{type:'event',data:{id:0,business_id:1,title:'No id'}},"
                + "{type:'event',data:{id:7,business_id:2,title:'Night',business_name:null,rating:'x',images:[]}}]"));
        assertEquals(2, rows.size());
        assertEquals("Today", rows.get(0).value);
        Event event = (Event) rows.get(1).value;
        // Compared as objects, so types matter: the ids must come back as longs (7L, 2L), the null
        // business_name as "", and the non-numeric rating as the int 0.
        assertEquals(Arrays.asList(7L, 2L, "Night", "", 0), Arrays.asList(event.id, event.businessId, event.title, event.businessName, event.rating));
    }
}
