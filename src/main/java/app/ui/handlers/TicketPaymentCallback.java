package app.ui.handlers;

import a.f.c.a_2;
import a.f.f.d_2;

import android.content.Intent;

import app.event.model.Event;
import app.model.Options;

import com.velbelia.partyadvisor.activities.PartyDetailsActivity;
import com.velbelia.partyadvisor.activities.WebViewPayment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the external ticket booking started by BookingClickListener. busy is cleared on every
 * outcome, so another booking can be tried.
 */
public final class TicketPaymentCallback implements d_2 {
    public final PartyDetailsActivity activity;

    public TicketPaymentCallback(Event event, PartyDetailsActivity partyDetailsActivity) {
        this.activity = partyDetailsActivity;
    }

    @Override
    public void a(a_2 errorResponse) {
        if (errorResponse != null) {
            this.activity.setBusy(false);
            this.activity.showTicketErrorDialog();
            return;
        }
        Intrinsics.throwNpe("anError");
        throw null;
    }

    @Override
    public void a(Object obj) {
        Options options = (Options) obj;
        if (options != null) {
            this.activity.setBusy(false);
            // Only a paid response opens WebViewPayment, with request code 1. ticketIds are stored
            // on the activity before it starts. An unpaid response just ends the busy state.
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
