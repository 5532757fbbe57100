/*
 * Dialog button handler that cancels the dialog rather than dismissing it, so any cancel listener
 * set on that dialog also runs.
 */
package app.account.ui;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener{
    public CancelDialogListener(EventsFragment fragment){

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
