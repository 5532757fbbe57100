/*
 * Pauses and resumes the shared image loader as the list's scroll state changes.
 */
package app.event;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.EventAdapter;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Keeps a long feed smooth: while the list flings, row images wait, and they load once it stops.
 */
public final class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    public InfiniteScrollListener(RecyclerView recyclerView, EventAdapter adapter) {
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        // The loader is a single shared instance, so this pauses every image load in the app
        // during a fling. A drag by finger changes nothing, and loads resume only once the list is
        // idle again.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            ImageLoader.getInstance().pause();
        } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            ImageLoader.getInstance().resume();
        }
    }
}
