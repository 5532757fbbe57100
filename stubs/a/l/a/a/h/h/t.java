// Stand-in for Google Maps (not available here): the map's delegate (renamed), taking coded calls and the map's listeners
package a.l.a.a.h.h;

import a.l.a.a.f.h.a_2;
import a.l.a.a.h.b;
import a.l.a.a.h.l_2;
import a.l.a.a.h.m_2;
import a.l.a.a.h.n;

import android.os.IBinder;

public class t extends a_2 {
    private final b map;

    public t(IBinder remote, b map) {
        super(remote);
        this.map = map;
    }

    /** setOnMarkerClickListener */
    public void a(a.l.a.a.h.o wrapper) {
        map.markerClickListener = wrapper.listener;
    }

    public void a(l_2 wrapper) {
        map.markerClickListener = wrapper.listener;
    }

    /** setInfoWindowAdapter: no info window is drawn here. */
    public void a(n wrapper) {
    }

    /** setOnInfoWindowClickListener */
    public void a(m_2 wrapper) {
        map.infoWindowClickListener = wrapper.listener;
    }
}
