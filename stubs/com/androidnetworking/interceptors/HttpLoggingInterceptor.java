// Stand-in for Fast Android Networking's HttpLoggingInterceptor: only its Level enum
package com.androidnetworking.interceptors;

public class HttpLoggingInterceptor {
    public enum Level {
        /**
         * Only BODY here; the library's Level also has NONE, BASIC and HEADERS.
         */
        BODY
    }
}
