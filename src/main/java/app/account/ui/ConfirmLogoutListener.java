/*
 * Handler for the OK button of the logout confirmation. It closes the dialog first, then calls
 * SettingsFragment.logout on the held fragment, and LogoutCallback handles the server's reply.
 */
package app.account.ui;

import android.content.DialogInterface;

public class ConfirmLogoutListener implements DialogInterface.OnClickListener{
    public final SettingsFragment fragment;

    public ConfirmLogoutListener(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        SettingsFragment.logout(this.fragment);
    }
}
