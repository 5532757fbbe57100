// Stands in for androidx.appcompat.app.AlertDialog as the code names it in the renamed package, with its Builder.
package e.b.k;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog extends k_2 {

    public AlertDialog(Context context) {
        super(context);
    }

    /** AlertDialog.Builder; its parameters are the field P. */
    public static class Builder {
        public final AlertController.AlertParams P;

        public Builder(Context context) {
            P = new AlertController.AlertParams(context);
        }

        /** setTitle. */
        public Builder b(int titleId) {
            P.mTitle = P.mContext.getText(titleId);
            return this;
        }

        /** setMessage. */
        public Builder a(int messageId) {
            P.mMessage = P.mContext.getText(messageId);
            return this;
        }

        /** setPositiveButton. */
        public Builder b(int textId, DialogInterface.OnClickListener listener) {
            P.mPositiveButtonText = P.mContext.getText(textId);
            P.mPositiveButtonListener = listener;
            return this;
        }

        /** create. */
        public AlertDialog a() {
            AlertDialog dialog = new AlertDialog(P.mContext);
            dialog.fill(P.mTitle, P.mMessage, P.mPositiveButtonText, P.mPositiveButtonListener, null, null, true);
            return dialog;
        }
    }
}
