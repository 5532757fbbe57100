// Stands in for Glide's Glide class (renamed a.g.a.c); hands on to the served Glide 4.11.
package a.g.a;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;

public final class c {
    private final RequestManagerRetriever retriever;

    private c(RequestManagerRetriever retriever) {
        this.retriever = retriever;
    }

    /** Glide.with(view). */
    public static k a(View view) {
        return new k(Glide.with(view));
    }

    /** The request manager retriever of the context's Glide. */
    public static c c(Context context) {
        return new c(Glide.get(context).getRequestManagerRetriever());
    }

    /** The request manager of the activity. */
    public k a(Activity activity) {
        return new k(retriever.get(activity));
    }
}
