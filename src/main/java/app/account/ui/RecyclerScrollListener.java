/*
 * Asks for the next feed page when the list is scrolled to its end. On each downward scroll it
 * records the layout manager's counts on the home fragment, where they are kept between calls.
 */
package app.account.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the home fragment's pagination counts and asks for the next page of the feed when the last
 * row comes into view while no page is loading.
 */
public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final HomeFragment fragment;

    public RecyclerScrollListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only scrolling down can reach the end of the list.
        if (dy <= 0) {
            return;
        }
        LinearLayoutManager layoutManager = fragment.getLayoutManager();
        fragment.setVisibleItemCount(layoutManager.getChildCount());
        fragment.setTotalItemCount(layoutManager.getItemCount());
        fragment.setFirstVisibleItem(layoutManager.findFirstVisibleItemPosition());
        // For example, 5 visible rows from position 15 of 20 gives 5 + 15 ≥ 20, so another page is
        // loaded. While the loading flag set through EventStateObserver is true, no second request
        // starts.
        if (!fragment.isLoading()
                && fragment.getVisibleItemCount() + fragment.getFirstVisibleItem() >= fragment.getTotalItemCount()) {
            fragment.getEventRepository().loadMore();
        }
    }
}
