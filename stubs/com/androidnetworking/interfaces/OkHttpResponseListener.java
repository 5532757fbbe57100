// Stand-in for Fast Android Networking's OkHttpResponseListener: the OkHttp response, whatever its status, or the error
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

import okhttp3.Response;

public interface OkHttpResponseListener {
    void onResponse(Response response);

    void onError(ANError anError);
}
