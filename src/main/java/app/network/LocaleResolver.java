package app.network;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public final class LocaleResolver {
    public final Context context;

    // lower-case country of the first configured locale, "es" when there is none
    public final String getLanguageCode() {
        String lang = "es";
        Context c = this.context;
        if (c != null) {
            Resources resources = c.getResources();
            Configuration configuration = resources.getConfiguration();
            e.i.i.a_2 locales;
            // Configuration.getLocales exists only from API 24; older devices expose a single
            // locale.
            if (Build.VERSION.SDK_INT >= 24) {
                locales = e.i.i.a_2.a(configuration.getLocales());
            } else {
                locales = e.i.i.a_2.a(configuration.locale);
            }
            if (!locales.a_5.isEmpty()) {
                Locale locale = locales.a_5.get(0);
                if (locale != null) {
                    // A locale with an empty country keeps the "es" default.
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
