/*
 * Handler for the Cancel button of the logout confirmation from confirmLogout; it closes the
 * dialog and leaves the session untouched.
 */
package app.account.ui;

import android.content.DialogInterface;

public class CancelLogoutListener implements DialogInterface.OnClickListener{
    public CancelLogoutListener(SettingsFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
