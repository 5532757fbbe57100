// Stands in for androidx.fragment.app.DialogFragment under its renamed name c; the renamed hooks are called from the real ones.
package e.m.a;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

public class c extends DialogFragment {
    /** The style (STYLE_NORMAL, STYLE_NO_FRAME, ...) and theme put on the dialog when it is made. */
    public int c0;
    public int d0;
    /** The dialog, once made. */
    public Dialog h0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        c(savedInstanceState);
    }

    /** onCreate. */
    public void c(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    /** onCreateView. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onStart() {
        l0();
    }

    /** onStart. */
    public void l0() {
        super.onStart();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(c0, d0);
        h0 = super.onCreateDialog(savedInstanceState);
        return h0;
    }

    /** dismissInternal: with state loss allowed or not. */
    public void a(boolean allowStateLoss, boolean fromOnDismiss) {
        if (allowStateLoss) {
            dismissAllowingStateLoss();
        } else {
            dismiss();
        }
    }
}
