package app.event.model;

import app.model.KeyValue;

import java.util.ArrayList;

/**
 * Event page present a page of events and the next page url where to get more
 */
public final class EventPage {

    /**
     * Where the following page can be requested; may be empty or null.
     */
    public final String nextUrl;

    public final ArrayList<KeyValue<Object>> rows;

    /**
     * Returns the same list, not a copy.
     */
    public final ArrayList<KeyValue<Object>> getRows() {
        return this.rows;
    }

    public EventPage(String nextUrl, ArrayList<KeyValue<Object>> rows) {
        this.nextUrl = nextUrl;
        this.rows = rows;
    }
}
