/*
 * Dialog button handler that only dismisses its dialog; the ModifyPasswordActivity passed to the
 * constructor is ignored and not kept.
 */
package app.ui.handlers;

import android.content.DialogInterface;

import com.velbelia.partyadvisor.activities.ModifyPasswordActivity;

public class DismissDialogListener implements android.content.DialogInterface.OnClickListener {
    public DismissDialogListener(ModifyPasswordActivity modifyPasswordActivity) {
    }

    public void onClick(DialogInterface dialogInterface, int i2) {
        dialogInterface.dismiss();
    }
}
