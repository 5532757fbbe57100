/*
 * Listener for a compound button that copies the new checked state onto the filter option held by
 * its host.
 */
package app.ui.listeners;

import android.widget.CompoundButton;

import app.databinding.ViewState;
import app.search.filter.FilterOption;

public final class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    public final ToggleHost host;
    public final int position;

    /**
     * @param toggle host
     * @param filter position
     */
    public CheckedChangeListener(final ToggleHost toggle, final int filter) {
        super();
        this.host = toggle;
        this.position = filter;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean evaluated) {
        // Casts the host to ViewState to reach its item, so a host that is not a ViewState throws
        // ClassCastException; a null item makes the change a no-op.
        final FilterOption filter = ((ViewState) this.host).item;
        if (filter != null) {
            filter.setChecked(evaluated);
        }
    }

    /**
     * Marker interface with no methods; this listener needs its implementer to also be a
     * ViewState.
     */
    public interface ToggleHost {
    }
}
