/*
 * OK-button handler for the single-message alerts from SettingsFragment.showAlert; a click only
 * dismisses the dialog.
 */
package app.account.ui;

import android.content.DialogInterface;

public class AlertOkListener implements DialogInterface.OnClickListener{

    public AlertOkListener(SettingsFragment fragment){
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
