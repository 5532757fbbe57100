/*
 * Passes each emitted list of feed rows to the home fragment's adapter.
 */
package app.account.ui;

import androidx.lifecycle.Observer;

import app.model.KeyValue;

import java.util.ArrayList;

/**
 * Shows each new list of feed rows in the home fragment's adapter.
 */
public final class EventsObserver implements Observer<ArrayList<KeyValue<Object>>> {
    public final HomeFragment fragment;

    public EventsObserver(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(ArrayList<KeyValue<Object>> rows) {
        // replaceRows clears and refills the adapter's list, so each emission stands for the whole
        // feed, not an addition to it.
        fragment.getEventAdapter().replaceRows(rows);
    }
}
