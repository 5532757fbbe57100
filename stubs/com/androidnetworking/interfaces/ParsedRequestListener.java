// Stand-in for Fast Android Networking's ParsedRequestListener under its real name: the core's d_2 calls through
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface ParsedRequestListener<T> extends a.f.f.d_2<T> {
    void onResponse(T response);

    void onError(ANError anError);

    @Override
    default void a(T response) {
        onResponse(response);
    }

    @Override
    default void a(a.f.c.a_2 error) {
        onError(new ANError(error));
    }
}
