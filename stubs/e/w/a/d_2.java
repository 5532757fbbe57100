// Stands in for androidx.swiperefreshlayout.widget.CircularProgressDrawable under its renamed name.
package e.w.a;

import android.content.Context;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

public class d_2 extends CircularProgressDrawable {

    public d_2(Context context) {
        super(context);
    }

    /** setColorSchemeColors. */
    public void a(int[] colors) {
        setColorSchemeColors(colors);
    }

    /** setStyle (LARGE or DEFAULT). */
    public void a(int size) {
        setStyle(size);
    }
}
