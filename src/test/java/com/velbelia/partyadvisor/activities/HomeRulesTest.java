package com.velbelia.partyadvisor.activities;

import static com.velbelia.partyadvisor.activities.HomeActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import app.event.viewmodel.EventListViewModel;
import app.model.Event;
import app.model.KeyValue;
import app.network.ApiClient;

import com.mikepenz.iconics.IconicsDrawable;
import com.velbelia.partyadvisor.AppTest;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.activities.home.HomeSearchActivity;
import com.velbelia.partyadvisor.activities.home.HomeSearchActivityFragment;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

/** The rules the home screen's jobs rest on. */
public class HomeRulesTest extends AppTest {

    /** A swipe selects its tab as a click does: icons, the pack fetch, and the toolbar slid to the tab's side. */
    @Test
    public void swipingSelectsTheTab() {
        signIn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ViewPager pager = home.findViewById(R.id.view_pager_container);
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(home.toolbarContainer.getTranslationX() < 0);
        assertEquals(home.getColor(R.color.colorPrimary), ((IconicsDrawable) ((ImageView) home.findViewById(R.id.rightButton)).getDrawable()).getColor());
        waitFor(() -> texts(home.findViewById(R.id.pack_title)).size() == 1);

        pager.setCurrentItem(0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertTrue(home.toolbarContainer.getTranslationX() > 0);
        assertEquals(R.drawable.ic_home_profile_red, shadowOf(((ImageView) home.findViewById(R.id.profile)).getDrawable()).getCreatedFromResId());
    }

    /** The filter form, once the server's options are shown. */
    private static HomeSearchActivityFragment form() {
        HomeSearchActivity activity = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        GridView music = activity.findViewById(R.id.music_style_grid), dress = activity.findViewById(R.id.dress_code_list);
        waitFor(() -> music.getChildCount() == 7 && dress.getChildCount() == 2);
        return (HomeSearchActivityFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The price text for each range of the slider (0 to 500 €). */
    @Test
    public void priceTextNamesTheRange() {
        HomeSearchActivityFragment form = form();
        List<String> shown = new ArrayList<>();
        for (int[] range : new int[][] {{0, 500}, {0, 200}, {100, 500}, {100, 300}}) {
            form.filters.updatePriceText(range[1], range[0]);
            shadowOf(Looper.getMainLooper()).idle();
            shown.addAll(texts(form.getView().findViewById(R.id.price_indicator)));
        }
        assertEquals(Arrays.asList("Cualquier precio", "Hasta 200 €", "Desde 100 €", "De 100 € a 300 €"), shown);
    }

    /** The form opens again on the filters in use: their options checked and their price text. */
    @Test
    public void formShowsTheFiltersInUse() {
        PartyApplication.filters.musicStyles = Arrays.asList("House");
        PartyApplication.filters.dressCodes = Arrays.asList("Elegante");
        PartyApplication.filters.price = 20;
        View form = form().getView();
        GridView music = form.findViewById(R.id.music_style_grid), dress = form.findViewById(R.id.dress_code_list);
        assertEquals(Arrays.asList(false, true, false), checked(music).subList(0, 3));
        assertEquals(Arrays.asList(false, true), checked(dress));
        assertEquals(Arrays.asList("Hasta 20 €"), texts(form.findViewById(R.id.price_indicator)));
    }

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
        waitFor(() -> !feed.loading.a());
        assertEquals(2, feed.events.a().size());
        assertEquals("Latin Fridays", ((Event) feed.events.a().get(1).value).title);
    }

    /** Feed rows: titles and events are kept, other types and events without ids are dropped, a null text reads empty. */
    @Test
    public void feedRowsParse() throws Exception {
        ArrayList<KeyValue<Object>> rows = ApiClient.parseItems(new JSONArray("[{type:'title',data:'Today'},{type:'banner',data:'x'},"
                + "{type:'event',data:{id:0,business_id:1,title:'No id'}},"
                + "{type:'event',data:{id:7,business_id:2,title:'Night',business_name:null,rating:'x',images:[]}}]"));
        assertEquals(2, rows.size());
        assertEquals("Today", rows.get(0).value);
        Event event = (Event) rows.get(1).value;
        assertEquals(Arrays.asList(7L, 2L, "Night", "", 0), Arrays.asList(event.id, event.businessId, event.title, event.businessName, event.rating));
    }
}
