package app.account.ui;

import android.content.DialogInterface;

/**
 * OK button of the already-exists alert; it only closes the dialog.
 */
public class RegisterOkListener implements DialogInterface.OnClickListener{

    public RegisterOkListener(RegisterFragment registerFragment){

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
