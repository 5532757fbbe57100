// Stand-in for Fast Android Networking's logging switch (renamed): c.a(level) = AndroidNetworking.enableLogging
package a.f.g;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.interceptors.HttpLoggingInterceptor;

public class c {
    public static void a(a.f.e.a_2.a_3 l) {
        AndroidNetworking.enableLogging(l == null ? null : HttpLoggingInterceptor.Level.BODY);
    }
}
