/*
 * Dialog button handler for the payment screen that dismisses the dialog and then calls
 * onBackPressed on PaymentActivity.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.velbelia.partyadvisor.activities.PaymentActivity;

public final class PaymentDismissListener implements DialogInterface.OnClickListener {
    public final PaymentActivity activity;

    public PaymentDismissListener(PaymentActivity paymentActivity) {
        this.activity = paymentActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i2) {
        dialogInterface.dismiss();
        this.activity.onBackPressed();
    }
}
