package app.account.ui;

import android.content.DialogInterface;

/**
 * OK button of the registration error alert; it only closes the dialog.
 */
public class RegisterErrorOkListener implements DialogInterface.OnClickListener {

    public RegisterErrorOkListener(RegisterFragment registerFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
