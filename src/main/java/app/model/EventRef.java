/*
 * Reads only the "event_id" value from JSON and exposes it through a getter.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EventRef {
    @SerializedName("event_id")
    @Expose
    public long eventId;


    public long getEventId() {
        return eventId;
    }

}
