/*
 * Drives the event detail screen with an event id in its intent and checks the bound texts, the
 * price, the rating badge's colour and the screens its clicks start. The first test reads the test
 * server's seeded event. The second places responses in the response cache beforehand, one per
 * case. open builds the activity through its whole lifecycle and waits until its event field is
 * set, so every assertion afterwards reads a screen that is already filled. text reads any
 * TextView as a plain string.
 */
package com.velbelia.partyadvisor.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import a.l.c.j_2;

import app.event.model.Event;
import app.model.DataResponse;
import app.network.ResponseCache;

import com.velbelia.partyadvisor.AppTest;
import com.velbelia.partyadvisor.R;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The event's details from the server, and the venue and map opened from them. */
public class EventDetailsTest extends AppTest {
    /**
     * The id travels in the "idEvent" extra. The wait is needed because the event arrives after
     * setup returns, so reading views straight away could see the empty layout.
     */
    static PartyDetailsActivity open(long id) {
        Intent intent = new Intent(context(), PartyDetailsActivity.class).putExtra("idEvent", id);
        PartyDetailsActivity activity = Robolectric.buildActivity(PartyDetailsActivity.class, intent).setup().get();
        waitFor(() -> activity.event != null);
        return activity;
    }

    static String text(PartyDetailsActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEventAndOpensItsVenueAndMap() {
        PartyDetailsActivity a = open(2);
        Event e = a.event;
        assertEquals("Aurora Sessions", text(a, R.id.tv_detail_name_party));
        assertEquals("Sala Aurora", text(a, R.id.tv_detail_name_disco));
        // The date and description are compared with the model's own values rather than literals,
        // so the test does not depend on date formatting or long copy.
        assertEquals(e.getFormattedDate(), text(a, R.id.date_time));
        assertEquals("Casual", text(a, R.id.dress_text));
        assertEquals("+18", text(a, R.id.age_text));
        assertEquals("Marta Ríos", text(a, R.id.dj_text));
        assertEquals("Techno", text(a, R.id.music_text));
        assertEquals(e.getDescription(), text(a, R.id.tv_detail_description));
        // The seeded event has a list, so the free-price string shows instead of a minimum price.
        assertEquals(a.getString(R.string.party_details_price_free), text(a, R.id.tv_price));
        assertEquals("8.2", text(a, R.id.tv_mark));
        // The badge colour is the default colour of the background GradientDrawable's colour state
        // list. A rating of 8.2 falls in the high band.
        assertEquals(a.getColor(R.color.rate_high), ((GradientDrawable) a.findViewById(R.id.ll_background_rate).getBackground()).getColor().getDefaultColor());
        // The seeded event gives two pager pages, one list row, two ticket rows and one VIP row.
        assertEquals(2, ((ViewPager) a.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.ll_viewLists_party_details)).getChildCount());
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.ll_viewTickets_party_details)).getChildCount());
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.ll_viewVips_party_details)).getChildCount());

        // The venue name opens the venue screen with the business id as a long extra. The map row
        // passes the event's own id on to the map.
        a.findViewById(R.id.tv_detail_name_disco).performClick();
        Intent venue = shadowOf(a).getNextStartedActivity();
        assertEquals(DiscoDetailsActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals(1, venue.getLongExtra("idBussiness", 0));
        a.findViewById(R.id.ll_map).performClick();
        Intent map = shadowOf(a).getNextStartedActivity();
        assertEquals(MapsActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(2, map.getLongExtra("idEvent", 0));
    }

    /** The price from the lists and the cheapest ticket, and the badge's colour by rating band (events the app cached). */
    @Test
    public void priceAndRatingBadgeFollowTheirRules() {
        // Each row builds a one-event response with id 900 + i, so every case has its own cache
        // key and activity. Price: any list makes the event free. Otherwise the cheapest ticket
        // shows: 15.0 and 12.5 give 12.5, and 30.0 and 20.0 give "20" with no decimals. No lists
        // and no tickets give "-". The rating boundaries pin the bands: 4.9 is low, 5.0 and 7.9
        // are medium, 8.0 is high.
        String[][] cases = {
            // lists, tickets, rating, price shown, badge colour
            {"[]", "[]", "4.9", "-", "rate_low"},
            {"[]", "[{\"price\":15.0},{\"price\":12.5}]", "5.0", "12.5", "rate_medium"},
            {"[]", "[{\"price\":30.0},{\"price\":20.0}]", "7.9", "20", "rate_medium"},
            {"[{\"id\":1}]", "[{\"price\":30.0}]", "8.0", null, "rate_high"},
        };
        for (int i = 0; i < cases.length; i++) {
            String[] c = cases[i];
            // The lists, tickets and rating are spliced in raw, so each table cell must itself be
            // a valid JSON fragment.
            String json = "{\"data\":[{\"id\":" + (900 + i) + ",\"title\":\"T\",\"date_time\":\"2030-01-01 23:00:00\",\"lists\":" + c[0]
                    + ",\"tickets\":" + c[1] + ",\"tables\":[],\"business\":{\"id\":9,\"title\":\"V\",\"rating\":" + c[2] + "}}]}";
            // The entry is stored before open under "event_" plus the same id as in the data. The
            // activity then finds it without asking the server, and a mismatch between key and id
            // would miss it.
            ResponseCache.companion.getInstance().put("event_" + (900 + i), new j_2().a(json, DataResponse.class));
            PartyDetailsActivity a = open(900 + i);
            // null means the free string, "-" is expected as it is, and any other value is
            // formatted into the minimum-price string.
            String price = c[3] == null ? a.getString(R.string.party_details_price_free)
                    : c[3].equals("-") ? c[3] : a.getString(R.string.party_details_minimum_price, c[3]);
            assertEquals(price, text(a, R.id.tv_price));
            // The colour name from the table is resolved by resource name. An unknown name gives
            // id 0, and getColor then throws instead of comparing.
            int colour = a.getResources().getIdentifier(c[4], "color", a.getPackageName());
            // The band name is the assertion message, so a failure says which case broke.
            assertEquals(c[4], a.getColor(colour), ((GradientDrawable) a.findViewById(R.id.ll_background_rate).getBackground()).getColor().getDefaultColor());
        }
    }
}
