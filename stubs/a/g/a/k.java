// Stands in for Glide's RequestManager as the renamed Glide classes return it; hands on to the served one.
package a.g.a;

import com.bumptech.glide.RequestManager;

public final class k {
    private final RequestManager manager;

    k(RequestManager manager) {
        this.manager = manager;
    }

    /** load(url). */
    public j_2 a(String url) {
        return new j_2(manager.load(url));
    }
}
