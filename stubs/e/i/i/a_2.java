// Stands in for androidx.core.os.LocaleListCompat under its renamed name; the served list is the field a_5.
package e.i.i;

import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

import java.util.Locale;

public final class a_2 {
    public final LocaleListCompat a_5;

    private a_2(LocaleListCompat locales) {
        a_5 = locales;
    }

    /** wrap. */
    public static a_2 a(LocaleList locales) {
        return new a_2(LocaleListCompat.wrap(locales));
    }

    /** create. */
    public static a_2 a(Locale locale) {
        return new a_2(LocaleListCompat.create(locale));
    }
}
