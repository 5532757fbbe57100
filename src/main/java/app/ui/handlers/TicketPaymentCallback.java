/*
 * Handles the reply to the external ticket booking request sent by BookingClickListener. busy is
 * cleared on every reply. A paid Options stores its ids in ticketIds and opens the payment web
 * view at its url with request code 1, distinct from the 3 used for tables. Errors show the ticket
 * error dialog.
 */
package app.ui.handlers;

import android.content.Intent;

import app.event.model.Event;
import app.model.Options;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.velbelia.partyadvisor.activities.PartyDetailsActivity;
import com.velbelia.partyadvisor.activities.WebViewPayment;

import kotlin.jvm.internal.Intrinsics;

public final class TicketPaymentCallback implements ParsedRequestListener {
    public final PartyDetailsActivity activity;

    public TicketPaymentCallback(Event event, PartyDetailsActivity partyDetailsActivity) {
        this.activity = partyDetailsActivity;
    }

    @Override
    public void onError(ANError errorResponse) {
        if (errorResponse != null) {
            this.activity.setBusy(false);
            this.activity.showTicketErrorDialog();
            return;
        }
        Intrinsics.throwNpe("anError");
        throw null;
    }

    @Override
    public void onResponse(Object obj) {
        Options options = (Options) obj;
        if (options != null) {
            // Cleared before the paid check, unlike in TablePaymentCallback, so busy is already
            // false when the web view opens.
            this.activity.setBusy(false);
            if (options.paid) {
                PartyDetailsActivity partyDetailsActivity = this.activity;
                partyDetailsActivity.ticketIds = options.ids;
                Intent intent = new Intent(partyDetailsActivity, WebViewPayment.class);
                intent.putExtra("urlPayment", options.url);
                this.activity.startActivityForResult(intent, 1);
            }
            return;
        }
        Intrinsics.throwNpe("response");
        throw null;
    }
}
