/*
 * Wraps the "data" array of a Gson-parsed response as a list of events.
 */
package app.model;

import app.event.model.Event;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DataResponse {

    @SerializedName("data")
    @Expose
    public List<Event> data;

    /**
     * Returns a fresh empty list when "data" was absent or null, so callers can iterate the result
     * without a null check.
     */
    public List<Event> getData() {
        if(data == null) return new ArrayList<>();
        else return data;
    }
}
