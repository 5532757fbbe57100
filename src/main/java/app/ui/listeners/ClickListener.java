/*
 * Forwards each view click to a ClickHandler together with the position fixed when the listener
 * was built.
 */
package app.ui.listeners;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
    public final ClickHandler handler;
    public final int position;

    public ClickListener(final ClickHandler clickHandler, final int position) {
        super();
        this.handler = clickHandler;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        this.handler.handleClick(this.position, v);
    }

    /**
     * Receives the position captured at construction and the view that was clicked.
     */
    public interface ClickHandler {
        void handleClick(int index, View view);
    }
}
