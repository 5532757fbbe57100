// Stands in for Joda-Time's DateTime (renamed l.b.a.b); hands on to the served Joda-Time.
package l.b.a;

import org.joda.time.DateTime;

public final class b {
    private final DateTime dateTime;

    public b(Object instant) {
        this.dateTime = new DateTime(instant);
    }

    /** getDayOfWeek(). */
    public int f() {
        return dateTime.getDayOfWeek();
    }

    /** getWeekOfWeekyear(). */
    public int g() {
        return dateTime.getWeekOfWeekyear();
    }
}
