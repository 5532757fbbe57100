// Stand-in for Google Maps (not available here): UiSettings (renamed), holding its delegate
package a.l.a.a.h;

import a.l.a.a.h.h.e_2;

public class g_2 {
    public final e_2 a;

    public g_2(e_2 delegate) {
        this.a = delegate;
    }
}
