// Stand-in for Google Maps (not available here): GoogleMap (renamed), keeping the markers, camera and listeners it is given where a test can read and fire them
package a.l.a.a.h;

import a.l.a.a.h.h.t;

import android.os.Binder;
import android.os.Parcel;
import android.view.View;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class b {
    /** Test hooks: the markers added, the camera's point and zoom, the my-location layer. */
    public final List<a.l.a.a.h.i.b> markers = new ArrayList<>();
    public LatLng camera;
    public float zoom;
    public boolean myLocationEnabled;

    /** Set through the delegate a_5. */
    public d_2 markerClickListener;
    public c infoWindowClickListener;

    /** The settings' side of the coded calls, which keeps none of them. */
    private final Binder settings = new Binder();

    /** The map's delegate: 22 = setMyLocationEnabled, 25 = getUiSettings. */
    public final t a_5 = new t(new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code == 22) {
                myLocationEnabled = data.readInt() != 0;
            } else if (code == 25) {
                reply.writeStrongBinder(settings);
            }
            return true;
        }
    }, this);

    /** The UiSettings, made on first use by the caller. */
    public g_2 b;

    /** addMarker */
    public a.l.a.a.h.i.b a(a.l.a.a.h.i.c options) {
        a.l.a.a.h.i.b marker = new a.l.a.a.h.i.b(options.d);
        markers.add(marker);
        return marker;
    }

    /** moveCamera */
    public void b(CameraUpdate update) {
        camera = update.position;
        if (update.zoom != null) {
            zoom = update.zoom;
        }
    }

    /** animateCamera: the camera ends where it goes. */
    public void a(CameraUpdate update) {
        b(update);
    }

    /** Test hook: a tap on a marker; unless its listener takes it, the marker's info window opens. */
    public boolean clickMarker(a.l.a.a.h.i.b marker) {
        if (markerClickListener != null && markerClickListener.a(marker)) {
            return true;
        }
        marker.infoWindowShown = true;
        return false;
    }

    /** Test hook: a tap on a marker's info window. */
    public void clickInfoWindow(a.l.a.a.h.i.b marker) {
        if (infoWindowClickListener != null) {
            infoWindowClickListener.a(marker);
        }
    }

    /** InfoWindowAdapter */
    public interface a_2 {
        View a(a.l.a.a.h.i.b marker);
    }

    /** A map listener with no calls of its own. */
    public interface b_2 {
    }

    /** OnInfoWindowClickListener */
    public interface c {
        void a(a.l.a.a.h.i.b marker);
    }

    /** OnMarkerClickListener */
    public interface d_2 {
        boolean a(a.l.a.a.h.i.b marker);
    }
}
