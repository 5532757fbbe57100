package app.ui.handlers;

import a.f.c.a_2;
import a.f.f.c;

import com.velbelia.partyadvisor.activities.PartyDetailsActivity;

import j.d0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Result of the booking-list request for guest bookings. An error and any f other than 200 both
 * reset the booking UI and show the sign-in failure dialog.
 */
public final class PartyDetailsCallback implements c {
    public final PartyDetailsActivity activity;

    public PartyDetailsCallback(PartyDetailsActivity partyDetailsActivity) {
        this.activity = partyDetailsActivity;
    }

    @Override
    public void a(a_2 errorResponse) {
        if (errorResponse != null) {
            this.activity.resetBookingButton();
            this.activity.showSignInFailedDialog();
            return;
        }
        Intrinsics.throwNpe("anError");
        throw null;
    }

    @Override
    public void a(d0 d0Var) {
        if (d0Var != null) {
            int i2 = d0Var.f;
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
