/*
 * Dialog click listener that dismisses the clicked dialog; its constructor ignores the
 * RegisterFragment it receives.
 */
package app.account.ui;

import android.content.DialogInterface;

public class CloseDialogListener implements DialogInterface.OnClickListener {
    public CloseDialogListener(RegisterFragment registerFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
