/*
 * OK-button handler for the titled alert that showAlertMessage builds in SettingsFragment; a click
 * only dismisses the dialog.
 */
package app.account.ui;

import android.content.DialogInterface;

public class AlertMessageOkListener implements DialogInterface.OnClickListener {
    public AlertMessageOkListener(SettingsFragment fragment) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
