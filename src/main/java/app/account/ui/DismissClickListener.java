package app.account.ui;

import android.content.DialogInterface;

/**
 * Listener for dialogs with only one button, to close the dialog.
 */
public class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Stateless, so one shared instance serves every dialog.
     */
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    public DismissClickListener() {
    }

    public DismissClickListener(LoginFragment fragment) {
    }

    /**
     * Only dismisses. This works for any dialog and any button.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
