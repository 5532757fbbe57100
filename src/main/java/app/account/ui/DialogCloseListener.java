/*
 * Close-button handler of MessageDialogFragment; a click dismisses that dialog fragment and does
 * nothing else.
 */
package app.account.ui;

import android.view.View;

public class DialogCloseListener implements View.OnClickListener {
    public final MessageDialogFragment dialog;

    public DialogCloseListener(MessageDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
