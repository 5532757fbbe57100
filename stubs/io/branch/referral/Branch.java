// Stands in for Branch's Branch, a link service that cannot be had here: a session that reports the opening link's own parameters.
package io.branch.referral;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class Branch {
    private static final Branch instance = new Branch();

    public static Branch getInstance() {
        return instance;
    }

    /** Answers on the main thread with the query parameters of the link that opened the activity. */
    public void initSession(final BranchReferralInitListener listener, Uri data, Activity activity) {
        // Only the link's query parameters; Branch looks the link up on its servers and returns
        // the data stored for it.
        final JSONObject params = new JSONObject();
        if (data != null && data.isHierarchical()) {
            for (String name : data.getQueryParameterNames()) {
                try {
                    params.put(name, data.getQueryParameter(name));
                } catch (JSONException ignored) {
                }
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitFinished(params, null);
            }
        });
    }

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }
}
