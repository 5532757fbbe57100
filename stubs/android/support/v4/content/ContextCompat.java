// Stand-in for the pre-AndroidX support library's ContextCompat (not served), which emoji 0.6.0 calls: hands on to AndroidX.
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {
    public static int getColor(Context context, int id) {
        return androidx.core.content.ContextCompat.getColor(context, id);
    }
}
