// Stand-in for Google Maps (not available here): writes a boolean argument into a call's Parcel
package a.l.a.a.f.h;

import android.os.Parcel;

public final class c {
    public static void a(Parcel data, boolean value) {
        data.writeInt(value ? 1 : 0);
    }
}
