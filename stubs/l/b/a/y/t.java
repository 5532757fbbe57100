// Stands in for Joda-Time's ISOChronology (renamed l.b.a.y.t).
package l.b.a.y;

import org.joda.time.chrono.ISOChronology;

public final class t {
    /** getInstance(). */
    public static ISOChronology O() {
        return ISOChronology.getInstance();
    }
}
