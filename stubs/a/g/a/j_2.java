// Stands in for Glide's RequestBuilder (renamed a.g.a.j_2); hands on to the served one.
package a.g.a;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class j_2 {
    private RequestBuilder<Drawable> builder;

    j_2(RequestBuilder<Drawable> builder) {
        this.builder = builder;
    }

    /** diskCacheStrategy(strategy). */
    public j_2 a(DiskCacheStrategy strategy) {
        builder = builder.diskCacheStrategy(strategy);
        return this;
    }

    /** into(view). */
    public void a(ImageView view) {
        builder.into(view);
    }
}
