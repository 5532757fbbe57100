// Stands in for Iconics' IconicsColor (renamed a.m.a.c): its companion's factories the code calls.
package a.m.a;

import com.mikepenz.iconics.IconicsColor;

public final class c {
    public static final Companion a = new Companion();

    public static final class Companion {
        /** colorRes(res): both factories are given colour resource ids. */
        public IconicsColor a(int colorRes) {
            return IconicsColor.colorRes(colorRes);
        }

        /** colorRes(res). */
        public IconicsColor b(int colorRes) {
            return IconicsColor.colorRes(colorRes);
        }
    }
}
