// Stand-in for Fast Android Networking's logging switch (renamed): c.a(level) logs each call the core makes
package a.f.g;

import android.util.Log;

public class c {
    private static a.f.e.a_2.a_3 level;

    public static void a(a.f.e.a_2.a_3 l) {
        level = l;
    }

    public static void log(String message) {
        if (level != null) {
            Log.d("HTTP", message);
        }
    }
}
