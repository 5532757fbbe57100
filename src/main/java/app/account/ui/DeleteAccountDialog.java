/*
 * Builds a cancelable alert with one password field and two buttons. The button labelled with the
 * platform OK string hands the typed text to callback, and the other button only closes the
 * dialog. The host must set callback before the user taps OK.
 */
package app.account.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.velbelia.partyadvisor.R;

public class DeleteAccountDialog extends DialogFragment {

    /**
     * Filled in onCreateDialog from the inflated layout, so it stays null until the dialog has
     * been created.
     */
    public EditText passwordInput;
    public Callback callback;

    public DeleteAccountDialog() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_skl_threshold, null);
        passwordInput = (EditText) view.findViewById(R.id.editText);
        builder.setView(view)
                .setCancelable(true)
                .setNegativeButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The text is read at tap time, so it reflects the latest edit. A null
                        // callback would throw here before the dismiss.
                        callback.onDialogPositiveClick(passwordInput.getText().toString());
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        return builder.create();
    }

    public interface Callback {
        public void onDialogPositiveClick(String password);
    }
}
