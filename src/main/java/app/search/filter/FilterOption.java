/*
 * A titled option with a checked flag, whose setChecked tells the attached ArrayAdapter to redraw
 * its list.
 */
package app.search.filter;

import android.widget.ArrayAdapter;

public final class FilterOption {
    public final String title;
    public boolean checked;

    public FilterOption(final String title, final boolean checked) {
        this.title = title;
        this.checked = checked;
    }

    /**
     * The adapter must be set first; with no adapter the notify call throws a
     * NullPointerException.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
        ArrayAdapter<FilterOption> arrayAdapter = this.adapter;
        arrayAdapter.notifyDataSetChanged();
    }

    /**
     * Assigned from outside; nothing in this class sets it.
     */
    public ArrayAdapter<FilterOption> adapter;
}
