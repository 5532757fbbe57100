/*
 * Observes one filter-option list and, for each non-empty value, refreshes the matching grid in
 * the search fragment. Items are replaced first, so the height fit and the re-checking of saved
 * filters both see the new options. With 5 music styles the grid gets (5 + 1) / 2 = 3 rows; with 4
 * it gets 2.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;

import androidx.lifecycle.Observer;

import app.adapters.CheckItemAdapter;
import app.search.filter.FilterOption;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.activities.home.HomeSearchActivityFragment;

import java.util.List;

/**
 * Puts the filter options from the server into the filter screen: list 0 is the music styles, list
 * 1 the dress codes. The grid is sized to show them all, the saved filters are checked again and
 * the list's spinner is hidden.
 */
public final class FilterObserver implements Observer<List<FilterOption>> {
    /**
     * 0 picks music styles; any other value is treated as dress codes.
     */
    public final int list;
    public final HomeSearchActivityFragment fragment;
    public final View rootView;

    public FilterObserver(int list, HomeSearchActivityFragment fragment, View rootView) {
        this.list = list;
        this.fragment = fragment;
        this.rootView = rootView;
    }

    @Override
    public void onChanged(List<FilterOption> options) {
        // The first value is the empty list set before any reply, which keeps the spinner up.
        if (options.isEmpty()) {
            return;
        }
        GridView grid = rootView.findViewById(list == 0 ? R.id.music_style_grid : R.id.dress_code_list);
        CheckItemAdapter adapter = (CheckItemAdapter) grid.getAdapter();
        adapter.replaceItems(options);
        // Sized as the fragment sizes its grids: music in two columns (an odd one out takes a row),
        // one row per dress code.
        fragment.fitGridHeight(grid, adapter, list == 0 ? (adapter.getCount() + 1) / 2 : adapter.getCount(), list == 0 ? 10 : 0);
        if (list == 0) {
            fragment.filters.syncMusicTypeSelection();
        } else {
            fragment.filters.syncDressCodeSelection();
        }
        // Only this list's spinner is hidden; the other list's spinner stays up until its own
        // reply.
        rootView.findViewById(list == 0 ? R.id.loading : R.id.loading_dress_code).setVisibility(View.GONE);
    }
}
