/*
 * Turns one feed loading flag into either the visibility of the loading view or the home
 * fragment's paging flag, depending on the state it was built with.
 */
package app.account.ui;

import android.view.View;

import androidx.lifecycle.Observer;

import com.velbelia.partyadvisor.R;

/**
 * Follows a loading flag of the feed: state 0 is the first page, which shows the loading view of
 * root while it runs; state 1 is a further page, which the scroll listener waits for.
 */
public final class EventStateObserver implements Observer<Boolean> {
    public final int state;
    public final HomeFragment fragment;
    public final View root;

    public EventStateObserver(int state, HomeFragment fragment, View root) {
        this.state = state;
        this.fragment = fragment;
        this.root = root;
    }

    @Override
    public void onChanged(Boolean loading) {
        // Any state other than 0 goes to the fragment, whose loading flag RecyclerScrollListener
        // checks before it asks for another page.
        if (state == 0) {
            root.findViewById(R.id.loading).setVisibility(loading ? View.VISIBLE : View.GONE);
        } else {
            fragment.setLoading(loading);
        }
    }
}
