// Stands in for the parameters of androidx.appcompat.app.AlertController (not public there), as the builders above keep them.
package e.b.k;

import android.content.Context;
import android.content.DialogInterface;

public final class AlertController {

    /** AlertParams under its renamed name and fields, for k_2.a_2. */
    public static class b {
        public final Context a;
        public CharSequence f;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public CharSequence l;
        public DialogInterface.OnClickListener n;
        public boolean r = true;

        public b(Context context) {
            a = context;
        }
    }

    /** AlertParams under its real name and fields, for AlertDialog.Builder. */
    public static class AlertParams {
        public final Context mContext;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;

        public AlertParams(Context context) {
            mContext = context;
        }
    }
}
