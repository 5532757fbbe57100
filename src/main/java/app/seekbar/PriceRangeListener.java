package app.seekbar;

/**
 * Listener for changes of a price range
 */

public interface PriceRangeListener {
    /**
     * Lower bound changes arrive separately through onMinChanged.
     */
    void onMaxChanged(int value);

    void onMinChanged(int value);
}
