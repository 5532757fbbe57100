// Stands in for Joda-Time's DateTimeUtils (renamed l.b.a.e_2).
package l.b.a;

import org.joda.time.DateTimeUtils;

public class e_2 extends DateTimeUtils {
    /** currentTimeMillis(). */
    public static long a() {
        return currentTimeMillis();
    }
}
