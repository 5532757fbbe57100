// Stand-in for Fast Android Networking's ANRequest under its real name: hands on to the HTTP core a.f.a.a_2
package com.androidnetworking.common;

import com.androidnetworking.interfaces.ParsedRequestListener;

public class ANRequest<T> extends a.f.a.a_2<T> {
    public ANRequest(GetRequestBuilder builder) {
        super(builder);
    }

    public <R> void getAsObject(Class<R> type, ParsedRequestListener<R> listener) {
        a(type, listener);
    }

    public static class GetRequestBuilder<T> extends a.f.a.a_2.f_2<T> {
        public GetRequestBuilder(String url) {
            super(url);
        }

        public void addHeaders(String name, String value) {
            a(name, value);
        }
    }
}
