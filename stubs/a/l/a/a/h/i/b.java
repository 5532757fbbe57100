// Stand-in for Google Maps (not available here): Marker (renamed), its point and whether its info window shows
package a.l.a.a.h.i;

import a.l.a.a.f.h.i_2;

import android.os.Binder;
import android.os.Parcel;

import com.google.android.gms.maps.model.LatLng;

public class b {
    public final LatLng position;
    public boolean infoWindowShown;

    /** The marker's delegate: 11 = showInfoWindow. */
    public final i_2 a_5 = new i_2(new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            if (code == 11) {
                infoWindowShown = true;
            }
            return true;
        }
    });

    public b(LatLng position) {
        this.position = position;
    }

    /** getPosition */
    public LatLng a() {
        return position;
    }
}
