/*
 * Derives a short lower-case code from the device's current locale, used by PackRepository as the
 * locale of the pack request. It reads the first locale from the resource configuration. From API
 * 24 it uses the locale list, and before that the single locale field.
 */
package app.network;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import androidx.core.os.LocaleListCompat;

import java.util.Locale;

public final class LocaleResolver {
    public final Context context;

    // lower-case country of the first configured locale, "es" when there is none
    public final String getLanguageCode() {
        String lang = "es";
        Context c = this.context;
        // A null context skips the lookup and keeps the default.
        if (c != null) {
            Resources resources = c.getResources();
            Configuration configuration = resources.getConfiguration();
            LocaleListCompat locales;
            if (Build.VERSION.SDK_INT >= 24) {
                locales = LocaleListCompat.wrap(configuration.getLocales());
            } else {
                locales = LocaleListCompat.create(configuration.locale);
            }
            if (!locales.isEmpty()) {
                Locale locale = locales.get(0);
                if (locale != null) {
                    // Only the country is used: "en_US" gives "us", while a language-only locale
                    // such as plain "fr" has an empty country and keeps "es".
                    if (locale.getCountry().length() > 0) {
                        lang = locale.getCountry().toLowerCase();
                    }
                }
            }
        }
        return lang;
    }

    public LocaleResolver(Context context) {
        this.context = context;
    }
}
