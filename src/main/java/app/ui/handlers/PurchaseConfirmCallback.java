/*
 * Handles the reply to a purchase confirmation for PaymentActivity. A parsed list is stored as the
 * user's purchases, then the confirmation screen opens with the event and the payment screen
 * finishes. An error is only logged, leaving the user on the payment screen.
 */
package app.ui.handlers;

import android.content.Intent;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.velbelia.partyadvisor.activities.ConfirmationListPurchaseActivity;
import com.velbelia.partyadvisor.activities.PaymentActivity;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PurchaseConfirmCallback implements ParsedRequestListener {
    public final PaymentActivity activity;

    public PurchaseConfirmCallback(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    @Override
    public void onError(ANError errorResponse) {
        if (errorResponse != null) {
            Log.d("Ticket service", "ERROR");
        } else {
            Intrinsics.throwNpe("anError");
            throw null;
        }
    }

    @Override
    public void onResponse(Object obj) {
        List list = (List) obj;
        if (list != null) {
            PartyApplication.savePurchases(list, this.activity.getApplicationContext());
            Intent intent = new Intent(this.activity, ConfirmationListPurchaseActivity.class);
            intent.putExtra("event", this.activity.event);
            // NEW_TASK with CLEAR_TASK makes the confirmation screen the root of a fresh task, so
            // back from it cannot return to payment or earlier screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            this.activity.startActivity(intent);
            this.activity.finish();
            return;
        }
        Intrinsics.throwNpe("response");
        throw null;
    }
}
