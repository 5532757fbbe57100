// Stand-in for the com.http request facade's callback: a d_2 listener of the HTTP core under readable names
package com.http.callback;

import com.http.error.ErrorResponse;

public interface ResponseCallback<T> extends a.f.f.d_2<T> {
    void onSuccess(T response);

    void onFailure(ErrorResponse anError);

    @Override
    default void a(T response) {
        onSuccess(response);
    }

    @Override
    default void a(a.f.c.a_2 error) {
        onFailure(new ErrorResponse(error));
    }
}
