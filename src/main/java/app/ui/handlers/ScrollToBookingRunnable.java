/*
 * Scrolls the party details scroll view to its bottom; 130 is View.FOCUS_DOWN, the direction
 * fullScroll takes.
 */
package app.ui.handlers;

import com.velbelia.partyadvisor.activities.PartyDetailsActivity;

public final class ScrollToBookingRunnable implements Runnable {
    public final PartyDetailsActivity activity;

    public ScrollToBookingRunnable(PartyDetailsActivity partyDetailsActivity) {
        this.activity = partyDetailsActivity;
    }

    public final void run() {
        this.activity.getScrollView().fullScroll(130);
    }
}
