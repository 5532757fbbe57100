// Stand-in for Play services fused location (not available here): FusedLocationProviderClient, answering with the last location a test set
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    public Task<Location> getLastLocation() {
        return Tasks.forResult(LocationServices.lastLocation());
    }
}
