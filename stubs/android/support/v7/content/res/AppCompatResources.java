// Stand-in for the pre-AndroidX support library's AppCompatResources (not served), which emoji 0.6.0 calls: hands on to AndroidX.
package android.support.v7.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class AppCompatResources {
    public static Drawable getDrawable(Context context, int resId) {
        return androidx.appcompat.content.res.AppCompatResources.getDrawable(context, resId);
    }
}
