// Stand-in for Play services GoogleApiClient (not available here): the client type and its connection callbacks; nothing here creates one
package a.l.a.a.c.l;

import android.os.Bundle;

public abstract class e_2 {
    /** isConnected */
    public abstract boolean g();

    /** disconnect */
    public abstract void d();

    /** ConnectionCallbacks: onConnected, onConnectionSuspended */
    public interface b {
        void b(Bundle connectionHint);

        void b(int cause);
    }

    /** OnConnectionFailedListener */
    public interface c {
        void a(a.l.a.a.c.a_2 result);
    }
}
