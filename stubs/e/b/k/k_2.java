// Stands in for androidx.appcompat.app.AlertDialog under its renamed name k_2, with its Builder as a_2.
package e.b.k;

import android.content.Context;
import android.content.DialogInterface;

public class k_2 extends androidx.appcompat.app.AlertDialog {

    public k_2(Context context) {
        super(context, 0);
    }

    /** Puts a builder's texts, buttons and cancel flag on the dialog; null texts are left out. */
    final void fill(CharSequence title, CharSequence message,
                    CharSequence positive, DialogInterface.OnClickListener onPositive,
                    CharSequence negative, DialogInterface.OnClickListener onNegative, boolean cancelable) {
        if (title != null) {
            setTitle(title);
        }
        if (message != null) {
            setMessage(message);
        }
        if (positive != null) {
            setButton(BUTTON_POSITIVE, positive, onPositive);
        }
        if (negative != null) {
            setButton(BUTTON_NEGATIVE, negative, onNegative);
        }
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
    }

    /** AlertDialog.Builder; its parameters are the field a. */
    public static class a_2 {
        public final AlertController.b a;

        public a_2(Context context) {
            a = new AlertController.b(context);
        }

        /** setTitle. */
        public a_2 b(int titleId) {
            a.f = a.a.getText(titleId);
            return this;
        }

        /** setMessage. */
        public a_2 a(int messageId) {
            a.h = a.a.getText(messageId);
            return this;
        }

        /** setPositiveButton. */
        public a_2 b(int textId, DialogInterface.OnClickListener listener) {
            a.i = a.a.getText(textId);
            a.k = listener;
            return this;
        }

        /** setNegativeButton. */
        public a_2 a(int textId, DialogInterface.OnClickListener listener) {
            a.l = a.a.getText(textId);
            a.n = listener;
            return this;
        }

        /** create. */
        public k_2 a() {
            k_2 dialog = new k_2(a.a);
            dialog.fill(a.f, a.h, a.i, a.k, a.l, a.n, a.r);
            return dialog;
        }
    }
}
