// Stand-in for Fast Android Networking's ANRequest (renamed a_2, builders f_2 = GET, g_2 = POST): the one HTTP core on OkHttp 3
package a.f.a;

import a.f.f.b;
import a.f.f.c;
import a.f.f.d_2;
import a.l.c.j_2;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.reflect.TypeToken;

import j.d0;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class a_2<T> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final j_2 GSON = new j_2();

    private final Request request;

    /**
     * With the system property partyadvisor.server set, its scheme, host and port replace the
     * URL's; path and query are kept.
     */
    public a_2(f_2 builder) {
        HttpUrl.Builder url = HttpUrl.get(builder.url).newBuilder();
        String server = System.getProperty("partyadvisor.server");
        if (server != null) {
            HttpUrl s = HttpUrl.get(server);
            url.scheme(s.scheme()).host(s.host()).port(s.port());
        }
        for (Map.Entry<String, String> q : ((Map<String, String>) builder.query).entrySet()) {
            url.addQueryParameter(q.getKey(), q.getValue());
        }
        RequestBody body = builder.body();
        request = new Request.Builder().url(url.build()).headers(builder.headers.build())
                .method(body == null ? "GET" : "POST", body).build();
    }

    /** The body parsed into type; non-2xx and unparsable replies go to the error method. */
    public <R> void a(final Class<R> type, final d_2<R> listener) {
        parsed(type, listener);
    }

    /** The body, a JSON array, parsed into a list of type. */
    public <R> void b(Class<R> type, final d_2<List<R>> listener) {
        parsed(TypeToken.getParameterized(List.class, type).getType(), listener);
    }

    private <R> void parsed(final Type type, final d_2<R> listener) {
        send(false, (res, body) -> {
            final R value = GSON.a(body, type);
            return () -> listener.a(value);
        }, e -> listener.a(e));
    }

    /** Every HTTP status reaches the response method. */
    public void a(final c listener) {
        send(true, (res, body) -> () -> listener.a(res), e -> listener.a(e));
    }

    public void a(final b listener) {
        send(false, (res, body) -> {
            final JSONObject value = new JSONObject(body);
            return () -> listener.a(value);
        }, e -> listener.a(e));
    }

    private interface Parser {
        Runnable parse(d0 response, String body) throws Exception;
    }

    /** Runs the call on OkHttp's threads and delivers on the main thread. */
    private void send(final boolean anyStatus, final Parser parser, final Consumer<a.f.c.a_2> error) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException x) {
                fail(error, x, 0, null, "connectionError");
            }

            @Override
            public void onResponse(Call call, Response response) {
                String body;
                try (Response r = response) {
                    body = r.body().string();
                } catch (IOException x) {
                    onFailure(call, x);
                    return;
                }
                a.f.g.c.log(request.method() + " " + request.url() + " -> " + response.code() + " " + body);
                if (!anyStatus && !response.isSuccessful()) {
                    fail(error, null, response.code(), body, "responseFromServerError");
                    return;
                }
                try {
                    post(parser.parse(new d0(response), body));
                } catch (Exception x) {
                    fail(error, x, response.code(), body, "parseError");
                }
            }
        });
    }

    private static void fail(final Consumer<a.f.c.a_2> error, Throwable cause, int code, String body, String detail) {
        final a.f.c.a_2 e = new a.f.c.a_2(cause == null ? detail : cause.getMessage(), cause);
        e.d = body;
        e.e = code;
        e.f = detail;
        post(() -> error.accept(e));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** GET request builder. */
    public static class f_2<T> {
        final String url;
        final Headers.Builder headers = new Headers.Builder();
        final Map<String, String> query = new LinkedHashMap<>();

        public f_2(String url) {
            this.url = url;
        }

        /** Adds a header. */
        public void a(String name, String value) {
            headers.add(name, value);
        }

        /** Adds a query parameter. */
        public void b(String name, String value) {
            query.put(name, value);
        }

        RequestBody body() {
            return null;
        }
    }

    /** POST request builder; j holds the form body parameters. */
    public static class g_2<T> extends f_2<T> {
        public final HashMap<String, String> j = new LinkedHashMap<>();

        public g_2(String url) {
            super(url);
        }

        @Override
        RequestBody body() {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : j.entrySet()) {
                form.add(p.getKey(), p.getValue());
            }
            return form.build();
        }
    }
}
