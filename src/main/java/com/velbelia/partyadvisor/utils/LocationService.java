/*
 * Hooks into an activity's lifecycle so that every time the screen starts, the GPS provider's
 * cached fix is read and handed to PartyApplication.setCurrentLocation, which also moves the
 * shared event filters. Nothing is read without location permission.
 */
package com.velbelia.partyadvisor.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * Gives PartyApplication the device's last known location each time the observed screen starts,
 * when location permission has been granted.
 */
public class LocationService implements LifecycleObserver {
    public final Activity activity;

    public LocationService(Activity activity) {
        this.activity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void updateLocation() {
        // Either permission is enough; the method gives up only when both fine and coarse are
        // denied.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        // No cached fix leaves the previous location and filters unchanged.
        if (location != null) {
            PartyApplication.setCurrentLocation(location);
        }
    }
}
