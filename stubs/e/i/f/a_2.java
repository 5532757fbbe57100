// Stands in for androidx.core.content.ContextCompat under its renamed name, with the renamed statics the code calls.
package e.i.f;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a_2 extends ContextCompat {

    /** getColor. */
    public static int a(Context context, int colorId) {
        return ContextCompat.getColor(context, colorId);
    }

    /** checkSelfPermission. */
    public static int a(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }
}
