// Stand-in for Google Maps (not available here): GoogleMap, keeping the markers, camera and listeners it is given where a test can read and fire them
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {
    /** Test hooks: the markers added, the camera's point and zoom, the my-location layer. */
    public final List<Marker> markers = new ArrayList<>();
    public LatLng camera;
    public float zoom;
    public boolean myLocationEnabled;

    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    /** The UiSettings, made on first use. */
    private UiSettings uiSettings;

    public Marker addMarker(MarkerOptions options) {
        // Only the position is passed on, so the title, snippet and icon in options are dropped,
        // unlike the library.
        Marker marker = new Marker(options.getPosition());
        markers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        camera = update.position;
        if (update.zoom != null) {
            zoom = update.zoom;
        }
    }

    /** The camera ends where it goes. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMyLocationEnabled(boolean enabled) {
        // No permission check here; the library throws SecurityException when the app lacks
        // location permission.
        myLocationEnabled = enabled;
    }

    public UiSettings getUiSettings() {
        if (uiSettings == null) {
            uiSettings = new UiSettings();
        }
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }

    /** No info window is drawn here. */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
    }

    /** Test hook: a tap on a marker; unless its listener takes it, the marker's info window opens. */
    public boolean clickMarker(Marker marker) {
        if (markerClickListener != null && markerClickListener.onMarkerClick(marker)) {
            return true;
        }
        // The camera stays put here; the library's default also centres the camera on the marker.
        marker.showInfoWindow();
        return false;
    }

    /** Test hook: a tap on a marker's info window. */
    public void clickInfoWindow(Marker marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.onInfoWindowClick(marker);
        }
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
