// Stand-in for a build tool's merged static helper: string joining ("a" + "b"), and the POST set-up AndroidNetworking.post(url).addHeaders(name, value) and addBodyParameter(key, value).build()
package a.e.a.a;

import java.util.HashMap;

public class a_2 {
    public static String a(String first, String second) {
        return first + second;
    }

    /** A POST request to url with one header. */
    public static a.f.a.a_2.g_2<?> b(String url, String name, String value) {
        a.f.a.a_2.g_2<?> request = new a.f.a.a_2.g_2<>(url);
        request.a(name, value);
        return request;
    }

    /** Puts one more body parameter and builds the request. */
    public static a.f.a.a_2<?> a(HashMap<String, String> params, String key, String value, a.f.a.a_2.g_2<?> request) {
        params.put(key, value);
        return new a.f.a.a_2<>(request);
    }
}
