// Stand-in for Google Maps (not available here): UiSettings, which keeps none of its settings
package com.google.android.gms.maps;

public class UiSettings {
    /**
     * The argument is ignored here; Google Maps shows or hides the map's zoom buttons with it.
     */
    public void setZoomControlsEnabled(boolean enabled) {
    }
}
