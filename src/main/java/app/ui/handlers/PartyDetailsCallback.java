/*
 * Receives the reply to the booking-list request that BookingClickListener sends when guests but
 * no tickets are selected. Status 200 continues the purchase on the activity. Any other status,
 * and any transport error, restores the booking button from its spinner state and shows the
 * sign-in failure dialog.
 */
package app.ui.handlers;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.velbelia.partyadvisor.activities.PartyDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Response;

public final class PartyDetailsCallback implements OkHttpResponseListener {
    public final PartyDetailsActivity activity;

    public PartyDetailsCallback(PartyDetailsActivity partyDetailsActivity) {
        this.activity = partyDetailsActivity;
    }

    @Override
    public void onError(ANError errorResponse) {
        if (errorResponse != null) {
            // Both failure paths take the same two steps, undoing the spinner that
            // BookingClickListener put on the button.
            this.activity.resetBookingButton();
            this.activity.showSignInFailedDialog();
            return;
        }
        Intrinsics.throwNpe("anError");
        throw null;
    }

    @Override
    public void onResponse(Response response) {
        if (response != null) {
            int i2 = response.code();
            // Only 200 moves on to requestTicketPurchase.
            if (i2 == 200) {
                this.activity.requestTicketPurchase();
            } else {
                this.activity.resetBookingButton();
                this.activity.showSignInFailedDialog();
            }
        } else {
            Intrinsics.throwNpe("response");
            throw null;
        }
    }
}
