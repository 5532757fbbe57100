// Stands in for Universal Image Loader's ImageLoader (renamed a.n.a.b.d_2); hands on to the served UIL 1.9.5.
package a.n.a.b;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

public final class d_2 {
    private static final d_2 instance = new d_2();

    /** getInstance(). */
    public static d_2 c() {
        return instance;
    }

    /** displayImage(uri, view). */
    public void a(String uri, ImageView view) {
        ImageLoader.getInstance().displayImage(uri, view);
    }
}
