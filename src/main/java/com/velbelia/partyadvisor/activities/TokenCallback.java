/*
 * Logs the result of a push-token registration request: on success, the token it was created with;
 * on failure, the error body.
 */
package com.velbelia.partyadvisor.activities;

import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseListener;

import okhttp3.Response;

public final class TokenCallback implements OkHttpResponseListener {
    /**
     * Used only in the success log message.
     */
    public final String token;

    @Override
    public void onResponse(Response response) {
        String message = "New Token: " + token;
        Log.d("StartActivity", message);
    }

    @Override
    public void onError(ANError anError) {
        String message = "Error: " + anError.getErrorBody();
        Log.e("StartActivity", message);
    }

    public TokenCallback(String token) {
        this.token = token;
    }
}
