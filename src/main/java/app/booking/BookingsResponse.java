/*
 * Gson target for the bookings reply; its "data" array becomes the bookings list, which starts
 * empty in a new instance.
 */
package app.booking;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class BookingsResponse {
    @Expose
    @SerializedName("data")
    public ArrayList<Booking> bookings;

    public BookingsResponse() {
        this.bookings = new ArrayList<>();
    }
}
