// Stand-in for Google Maps (not available here): the Marker delegate (renamed), taking coded calls
package a.l.a.a.f.h;

import android.os.IBinder;

public class i_2 extends a_2 {
    public i_2(IBinder remote) {
        super(remote);
    }
}
