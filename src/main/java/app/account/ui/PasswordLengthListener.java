package app.account.ui;

import android.content.DialogInterface;

/**
 * OK button of the password-length alert; it only closes the dialog.
 */
public class PasswordLengthListener implements DialogInterface.OnClickListener {

    public PasswordLengthListener(RegisterFragment registerFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
