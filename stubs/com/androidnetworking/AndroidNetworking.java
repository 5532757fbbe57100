// Stand-in for Fast Android Networking's AndroidNetworking: request builders and the logging switch (each call the core makes is logged)
package com.androidnetworking;

import android.util.Log;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.interceptors.HttpLoggingInterceptor;

public class AndroidNetworking {
    private static HttpLoggingInterceptor.Level level;

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }

    public static void enableLogging(HttpLoggingInterceptor.Level l) {
        // Any non-null level logs the same here; the library adds an OkHttp logging interceptor at
        // that level.
        level = l;
    }

    /** Logs one call of the HTTP core while logging is on. */
    public static void log(String message) {
        if (level != null) {
            Log.d("HTTP", message);
        }
    }
}
