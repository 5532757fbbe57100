/*
 * Dialog button handler for the party details screen that dismisses the dialog and then calls the
 * activity's onBackPressed, leaving through the normal back path.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.velbelia.partyadvisor.activities.PartyDetailsActivity;

public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final PartyDetailsActivity activity;

    public ConfirmDialogListener(PartyDetailsActivity partyDetailsActivity) {
        this.activity = partyDetailsActivity;
    }

    public final void onClick(DialogInterface dialogInterface, int i2) {
        dialogInterface.dismiss();
        this.activity.onBackPressed();
    }
}
