// Stand-in for Fast Android Networking's ANRequest (with its GET and POST builders): the one HTTP core on OkHttp 3
package com.androidnetworking.common;

import a.l.c.j_2;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collections;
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

public class ANRequest<T> {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final j_2 GSON = new j_2();

    private final Request request;

    public ANRequest(GetRequestBuilder builder) {
        this(builder.url, builder.headers, builder.query, null);
    }

    public ANRequest(PostRequestBuilder builder) {
        this(builder.url, builder.headers, Collections.<String, String>emptyMap(), builder.body());
    }

    /**
     * With the system property partyadvisor.server set, its scheme, host and port replace the
     * URL's; path and query are kept. A request with a body is a POST, else a GET.
     */
    private ANRequest(String address, Headers.Builder headers, Map<String, String> query, RequestBody body) {
        HttpUrl.Builder url = HttpUrl.get(address).newBuilder();
        String server = System.getProperty("partyadvisor.server");
        if (server != null) {
            HttpUrl s = HttpUrl.get(server);
            url.scheme(s.scheme()).host(s.host()).port(s.port());
        }
        for (Map.Entry<String, String> q : query.entrySet()) {
            url.addQueryParameter(q.getKey(), q.getValue());
        }
        request = new Request.Builder().url(url.build()).headers(headers.build())
                .method(body == null ? "GET" : "POST", body).build();
    }

    /** The body parsed into type; non-2xx and unparsable replies go to onError. */
    public <R> void getAsObject(final Class<R> type, final ParsedRequestListener<R> listener) {
        parsed(type, listener);
    }

    /** The body, a JSON array, parsed into a list of type. */
    public <R> void getAsObjectList(Class<R> type, final ParsedRequestListener<List<R>> listener) {
        parsed(TypeToken.getParameterized(List.class, type).getType(), listener);
    }

    private <R> void parsed(final Type type, final ParsedRequestListener<R> listener) {
        send(false, (res, body) -> {
            final R value = GSON.a(body, type);
            return () -> listener.onResponse(value);
        }, listener::onError);
    }

    /** Every HTTP status reaches onResponse. */
    public void getAsOkHttpResponse(final OkHttpResponseListener listener) {
        // The response reaches the listener with its body already read and closed, unlike the
        // library, whose listener can still read the body.
        send(true, (res, body) -> () -> listener.onResponse(res), listener::onError);
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        send(false, (res, body) -> {
            final JSONObject value = new JSONObject(body);
            return () -> listener.onResponse(value);
        }, listener::onError);
    }

    private interface Parser {
        Runnable parse(Response response, String body) throws Exception;
    }

    /** Runs the call on OkHttp's threads and delivers on the main thread. */
    private void send(final boolean anyStatus, final Parser parser, final Consumer<ANError> error) {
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
                AndroidNetworking.log(request.method() + " " + request.url() + " -> " + response.code() + " " + body);
                // Any status outside 200 to 299 is an error here, e.g. 304; the library reports
                // only 400 and above as server errors.
                if (!anyStatus && !response.isSuccessful()) {
                    fail(error, null, response.code(), body, "responseFromServerError");
                    return;
                }
                try {
                    post(parser.parse(response, body));
                } catch (Exception x) {
                    fail(error, x, response.code(), body, "parseError");
                }
            }
        });
    }

    private static void fail(final Consumer<ANError> error, Throwable cause, int code, String body, String detail) {
        final ANError e = new ANError(cause == null ? detail : cause.getMessage(), cause);
        e.setErrorBody(body);
        e.setErrorCode(code);
        e.setErrorDetail(detail);
        post(() -> error.accept(e));
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public static class GetRequestBuilder {
        final String url;
        final Headers.Builder headers = new Headers.Builder();
        final Map<String, String> query = new LinkedHashMap<>();

        public GetRequestBuilder(String url) {
            this.url = url;
        }

        public GetRequestBuilder addHeaders(String name, String value) {
            headers.add(name, value);
            return this;
        }

        public GetRequestBuilder addQueryParameter(String name, String value) {
            // A repeated name replaces the earlier value here, so each name is sent once; the
            // library keeps every value.
            query.put(name, value);
            return this;
        }

        public ANRequest<?> build() {
            return new ANRequest<>(this);
        }
    }

    /** Sends its body parameters as a form. */
    public static class PostRequestBuilder {
        final String url;
        final Headers.Builder headers = new Headers.Builder();
        protected final HashMap<String, String> bodyParameters = new LinkedHashMap<>();

        public PostRequestBuilder(String url) {
            this.url = url;
        }

        public PostRequestBuilder addHeaders(String name, String value) {
            headers.add(name, value);
            return this;
        }

        public PostRequestBuilder addBodyParameter(String key, String value) {
            bodyParameters.put(key, value);
            return this;
        }

        public ANRequest<?> build() {
            return new ANRequest<>(this);
        }

        RequestBody body() {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> p : bodyParameters.entrySet()) {
                form.add(p.getKey(), p.getValue());
            }
            return form.build();
        }
    }
}
