// Stand-in for the com.http request facade: a POST with one header and form body parameters, sent by the HTTP core
package com.http.request;

import com.http.callback.ResponseCallback;

public class HttpRequest {
    private final a.f.a.a_2.g_2 request;

    private HttpRequest(a.f.a.a_2.g_2 request) {
        this.request = request;
    }

    public static HttpRequest custom(String url, String name, String value) {
        return new HttpRequest(a.e.a.a.a_2.b(url, name, value));
    }

    /** Adds a body parameter. */
    public HttpRequest set(String key, String value) {
        request.j.put(key, value);
        return this;
    }

    public HttpRequest build() {
        return this;
    }

    public <T> void enqueue(Class<T> type, ResponseCallback<T> callback) {
        new a.f.a.a_2<>(request).a(type, callback);
    }
}
