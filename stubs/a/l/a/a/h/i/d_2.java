// Stand-in for Google Maps (not available here): RuntimeRemoteException (renamed)
package a.l.a.a.h.i;

import android.os.RemoteException;

public class d_2 extends RuntimeException {
    public d_2(RemoteException cause) {
        super(cause);
    }
}
