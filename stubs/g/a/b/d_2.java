// Stands in for Branch's Branch (renamed g.a.b.d_2), a link service that cannot be had here: a session that reports the opening link's own parameters.
package g.a.b;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class d_2 {
    private static final d_2 instance = new d_2();

    /** getInstance(). */
    public static d_2 j() {
        return instance;
    }

    /** initSession: answers on the main thread with the query parameters of the link that opened the activity. */
    public void a(final d_3 listener, Uri data, Activity activity) {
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
                listener.a(params, null);
            }
        });
    }

    /** BranchReferralInitListener. */
    public interface d_3 {
        void a(JSONObject referringParams, f_2 error);
    }
}
