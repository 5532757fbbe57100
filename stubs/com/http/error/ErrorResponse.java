// Stand-in for the com.http request facade's error: errorBody = the body of the failed answer
package com.http.error;

public class ErrorResponse {
    public final String errorBody;

    public ErrorResponse(a.f.c.a_2 error) {
        errorBody = error.d;
    }
}
