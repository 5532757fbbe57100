// Stand-in for Google Maps (not available here): the UiSettings delegate type (renamed)
package a.l.a.a.h.h;

import android.os.IInterface;

public interface e_2 extends IInterface {
}
