// Stands in for Iconics' IconicsDrawable (renamed a.m.a.f_2); hands on to the served Iconics core.
package a.m.a;

import android.content.Context;

import com.mikepenz.iconics.IconicsColor;
import com.mikepenz.iconics.IconicsDrawable;
import com.mikepenz.iconics.typeface.IIcon;

public class f_2 extends IconicsDrawable {
    public f_2(Context context, IIcon icon) {
        super(context, icon);
    }

    /** color(color). */
    public void a(IconicsColor color) {
        color(color);
    }

    /** actionBar(): the size and padding of an action bar icon. */
    public void a() {
        actionBar();
    }
}
