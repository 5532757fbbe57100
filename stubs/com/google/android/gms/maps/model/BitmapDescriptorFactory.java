// Stand-in for Google Maps (not available here): BitmapDescriptorFactory, making a marker's icon
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        // The bitmap is ignored here, unlike Google Maps, which keeps it as the marker's icon.
        return new BitmapDescriptor();
    }
}
