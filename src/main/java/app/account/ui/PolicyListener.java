package app.account.ui;

import android.content.DialogInterface;

/**
 * OK button of the policy alert; it only closes the dialog.
 */
public class PolicyListener implements DialogInterface.OnClickListener {

    public PolicyListener(RegisterFragment registerFragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
