/*
 * Action-button handler of MessageDialogFragment: it casts the dialog's data to RegisterDialogData
 * and opens the mail app through that data's registration fragment.
 */
package app.account.ui;

import android.view.View;

public class DialogActionListener implements View.OnClickListener {
    public final MessageDialogFragment dialog;

    public DialogActionListener(MessageDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        RegisterFragment.openMailApp(((RegisterDialogData) this.dialog.dialogData).fragment);
    }
}
