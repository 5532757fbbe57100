// Stand-in for Fast Android Networking's ANRequest (renamed a_2, builders f_2 = GET, g_2 = POST): hands on to ANRequest
package a.f.a;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.androidnetworking.interfaces.ParsedRequestListener;

import java.util.HashMap;
import java.util.List;

public class a_2<T> extends ANRequest<T> {
    public a_2(f_2 builder) {
        super(builder);
    }

    public a_2(g_2 builder) {
        super(builder);
    }

    /** getAsObject */
    public <R> void a(Class<R> type, ParsedRequestListener<R> listener) {
        getAsObject(type, listener);
    }

    /** getAsObjectList */
    public <R> void b(Class<R> type, ParsedRequestListener<List<R>> listener) {
        getAsObjectList(type, listener);
    }

    /** getAsOkHttpResponse */
    public void a(OkHttpResponseListener listener) {
        getAsOkHttpResponse(listener);
    }

    /** getAsJSONObject */
    public void a(JSONObjectRequestListener listener) {
        getAsJSONObject(listener);
    }

    /** GET request builder. */
    public static class f_2<T> extends ANRequest.GetRequestBuilder {
        public f_2(String url) {
            super(url);
        }

        /** addHeaders */
        public void a(String name, String value) {
            addHeaders(name, value);
        }

        /** addQueryParameter */
        public void b(String name, String value) {
            addQueryParameter(name, value);
        }
    }

    /** POST request builder; j holds the form body parameters. */
    public static class g_2<T> extends ANRequest.PostRequestBuilder {
        public final HashMap<String, String> j = bodyParameters;

        public g_2(String url) {
            super(url);
        }

        /** addHeaders */
        public void a(String name, String value) {
            addHeaders(name, value);
        }
    }
}
