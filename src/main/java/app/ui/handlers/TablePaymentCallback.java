/*
 * Handles the reply to the VIP table booking request sent by BookingClickListener. A paid Link
 * stores its id in pendingName and opens the payment web view at its url with request code 3. busy
 * is cleared after every reply and every error, and errors also show the ticket error dialog.
 */
package app.ui.handlers;

import android.content.Intent;
import android.util.Log;

import app.model.Link;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.velbelia.partyadvisor.activities.PartyDetailsActivity;
import com.velbelia.partyadvisor.activities.WebViewPayment;

import kotlin.jvm.internal.Intrinsics;

public final class TablePaymentCallback implements ParsedRequestListener {
    public final PartyDetailsActivity activity;

    public TablePaymentCallback(PartyDetailsActivity partyDetailsActivity) {
        this.activity = partyDetailsActivity;
    }

    @Override
    public void onError(ANError errorResponse) {
        if (errorResponse != null) {
            // The error detail is logged under EXTERNAL before busy is cleared, so another table
            // request can be made.
            Log.d("EXTERNAL", errorResponse.getErrorDetail().toString());
            this.activity.setBusy(false);
            this.activity.showTicketErrorDialog();
            return;
        }
        Intrinsics.throwNpe("anError");
        throw null;
    }

    @Override
    public void onResponse(Object obj) {
        Link link = (Link) obj;
        if (link != null) {
            if (link.paid) {
                PartyDetailsActivity partyDetailsActivity = this.activity;
                partyDetailsActivity.pendingName = link.id;
                Intent intent = new Intent(partyDetailsActivity, WebViewPayment.class);
                intent.putExtra("urlPayment", link.url);
                this.activity.startActivityForResult(intent, 3);
            }
            // Runs whether or not the link was paid, so an unpaid reply just clears busy.
            this.activity.setBusy(false);
            return;
        }
        Intrinsics.throwNpe("response");
        throw null;
    }
}
