// Stands in for Facebook's GraphRequest: answers the "me" request from the signed-in token's profile.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class GraphRequest {
    /** The request parameters; "fields" lists the profile fields asked for. */
    private Bundle parameters = new Bundle();
    private final AccessToken token;
    private final GraphJSONObjectCallback callback;

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        this.token = token;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    /** Answers on the main thread with the asked fields the profile holds. */
    public void executeAsync() {
        // No network call is made: the answer is built from the token's profile, where the SDK
        // sends the request to the Graph API, and its executeAsync also returns a task.
        final JSONObject answer = new JSONObject();
        String fields = parameters.getString("fields", "id,name");
        for (String field : fields.split(",")) {
            try {
                answer.putOpt(field, token.profile().opt(field));
            } catch (JSONException ignored) {
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onCompleted(answer, new GraphResponse());
            }
        });
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
