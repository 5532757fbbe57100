// Stands in for Facebook's GraphRequest (renamed a.k.u): answers the "me" request from the signed-in token's profile.
package a.k;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.GraphResponse;

import org.json.JSONException;
import org.json.JSONObject;

public final class u {
    /** The request parameters; "fields" lists the profile fields asked for. */
    public Bundle h = new Bundle();
    private final AccessToken token;
    private final g_2 callback;

    private u(AccessToken token, g_2 callback) {
        this.token = token;
        this.callback = callback;
    }

    /** newMeRequest(token, callback). */
    public static u a(AccessToken token, g_2 callback) {
        return new u(token, callback);
    }

    /** executeAsync(): answers on the main thread with the asked fields the profile holds. */
    public void c() {
        final JSONObject answer = new JSONObject();
        String fields = h.getString("fields", "id,name");
        for (String field : fields.split(",")) {
            try {
                answer.putOpt(field, token.profile().opt(field));
            } catch (JSONException ignored) {
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(answer, new GraphResponse());
            }
        });
    }

    /** GraphJSONObjectCallback. */
    public interface g_2 {
        void a(JSONObject object, GraphResponse response);
    }
}
