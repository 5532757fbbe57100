/*
 * OK-button handler for the alerts from showAlertTitleMessage, where the title and the message are
 * both resources; a click dismisses the dialog.
 */
package app.account.ui;

import android.content.DialogInterface;

public class AlertTitleMessageOkListener implements DialogInterface.OnClickListener {
    public AlertTitleMessageOkListener(SettingsFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
