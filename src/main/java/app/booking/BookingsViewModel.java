/*
 * Loads the user's bookings over the network and passes the result and a loading flag on through
 * the bookings and loading fields. refresh marks loading and calls fetchBookings. fetchBookings
 * builds a request for the bookings URL using the stored IdHolder and registers this object as the
 * listener for a BookingsResponse. The callbacks clear loading and the fetching flag.
 */
package app.booking;

import android.content.Context;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.velbelia.partyadvisor.utils.PartyApplication;

import app.model.IdHolder;

import e.p.p;

public final class BookingsViewModel implements ParsedRequestListener {

    public final Context context;
    public boolean fetching;
    public final p<BookingsResponse> bookings;
    public final p<Boolean> loading;

    public BookingsViewModel(Context context) {
        this.context = context;
        this.bookings = new p<>();
        this.loading = new p<>();
        // Starts from an empty response and loading false, so observers have values before any
        // request.
        bookings.b(new BookingsResponse());
        loading.b(false);
    }

    /**
     * Unlike calling fetchBookings directly, this marks loading as true before the request.
     */
    public final void refresh(){
        if (this.context != null) {
            this.loading.b(true);
            fetchBookings();
        }
    }

    public final void fetchBookings(){
        if (this.context != null) {
            // Only one request runs at a time. The flag is cleared in both the success and the
            // error callback, and at once when no id is stored.
            if (fetching) {
                return;
            }
            else {
                this.fetching = true;
            }
            // Without a stored id, no request is sent and both flags are cleared at once.
            IdHolder id = PartyApplication.getIdHolder(this.context);
            if (id != null) {
                final String url = "https://api.nightlife.example" + "/api/user/no_cache/bookings";
                final a.f.a.a_2.f_2 builder = new a.f.a.a_2.f_2<>(url);
                builder.a("Authorization", "YOUR_API_KEY");
                builder.b("id", id.id);
                (new a.f.a.a_2<>(builder)).a(BookingsResponse.class, this);
            } else {
                loading.b(false);
                fetching = false;
            }
        }
    }

    @Override
    public void onResponse(Object response) {
        BookingsResponse res = (BookingsResponse) response;
        // Only a non-null response replaces the bookings and ends the loading state.
        if (res != null) {
            loading.b(false);
            bookings.b(res);
            fetching = false;
        }
    }

    @Override
    public void onError(ANError error) {
        // On any error the earlier bookings stay as they were; only the flags are cleared.
        loading.b(false);
        fetching = false;
    }
}
