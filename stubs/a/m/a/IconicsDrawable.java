// Stands in for Iconics' IconicsDrawable under its renamed package a.m.a; the same stand-in as a.m.a.f_2.
package a.m.a;

import android.content.Context;

import com.mikepenz.iconics.typeface.IIcon;

public class IconicsDrawable extends f_2 {
    public IconicsDrawable(Context context, IIcon icon) {
        super(context, icon);
    }
}
