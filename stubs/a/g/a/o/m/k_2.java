// Stands in for Glide's DiskCacheStrategy (renamed a.g.a.o.m.k_2): the strategy the code names.
package a.g.a.o.m;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public final class k_2 {
    /** Caches both the downloaded data and the decoded image. */
    public static final DiskCacheStrategy a_5 = DiskCacheStrategy.ALL;
}
