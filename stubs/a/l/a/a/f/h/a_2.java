// Stand-in for Google Maps (not available here): the delegates' base (renamed), sending coded calls with their arguments in a Parcel to the object behind them
package a.l.a.a.f.h;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class a_2 implements IInterface {
    private final IBinder remote;

    public a_2(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    /** A parcel for a call's arguments. */
    public Parcel c() {
        return Parcel.obtain();
    }

    /** A call that answers: the reply, read from its start. */
    public Parcel a(int code, Parcel data) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            data.setDataPosition(0);
            remote.transact(code, data, reply, 0);
            reply.setDataPosition(0);
        } finally {
            data.recycle();
        }
        return reply;
    }

    /** A call without answer. */
    public void b(int code, Parcel data) throws RemoteException {
        a(code, data).recycle();
    }
}
