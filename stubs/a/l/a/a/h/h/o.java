// Stand-in for Google Maps (not available here): the UiSettings delegate (renamed), taking coded calls
package a.l.a.a.h.h;

import a.l.a.a.f.h.a_2;

import android.os.IBinder;

public class o extends a_2 implements e_2 {
    public o(IBinder remote) {
        super(remote);
    }
}
