// Stands in for Joda-Time's LocalDate (renamed l.b.a.m_2); hands on to the served Joda-Time.
package l.b.a;

import org.joda.time.Chronology;
import org.joda.time.LocalDate;

public final class m_2 {
    private final LocalDate date;

    private m_2(LocalDate date) {
        this.date = date;
    }

    public m_2(long instant, Chronology chronology) {
        this(new LocalDate(instant, chronology));
    }

    /** A date from a Date or an ISO yyyy-MM-dd string. */
    public m_2(Object instant) {
        this(new LocalDate(instant));
    }

    /** withDayOfWeek(day). */
    public m_2 d(int dayOfWeek) {
        return new m_2(date.withDayOfWeek(dayOfWeek));
    }

    /** getDayOfMonth(). */
    public int e() {
        return date.getDayOfMonth();
    }

    /** getDayOfWeek(). */
    public int f() {
        return date.getDayOfWeek();
    }

    /** getWeekOfWeekyear(). */
    public int h() {
        return date.getWeekOfWeekyear();
    }

    /** monthOfYear(). */
    public Property j() {
        return new Property(date.monthOfYear());
    }

    @Override
    public String toString() {
        return date.toString();
    }

    public static final class Property {
        private final LocalDate.Property property;

        Property(LocalDate.Property property) {
            this.property = property;
        }

        /** getAsText(). */
        public String b() {
            return property.getAsText();
        }
    }
}
