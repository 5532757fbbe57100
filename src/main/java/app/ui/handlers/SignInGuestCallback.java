/*
 * Handles the reply to a guest sign-in request for SignInListActivity. Status 200 signs the user
 * in, and any other status hides the progress bar and shows the failure dialog.
 */
package app.ui.handlers;

import android.util.Log;
import android.view.View;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.velbelia.partyadvisor.activities.SignInListActivity;

import okhttp3.Response;

public class SignInGuestCallback implements OkHttpResponseListener {
    public final SignInListActivity activity;

    public SignInGuestCallback(SignInListActivity signInListActivity) {
        this.activity = signInListActivity;
    }

    @Override
    public void onError(ANError anError) {
        // Transport errors show the failure dialog.
        Log.d("Book ticket service", "ERROR");
        this.activity.showSignInFailureDialog();
    }

    @Override
    public void onResponse(Response response) {
        if (response.code() == 200) {
            Log.d("GUEST", "Successfully");
            this.activity.signInUser();
            return;
        }
        // Logs the whole response, which includes the status code, before failing.
        Log.d("GUEST", response.toString());
        this.activity.progressBar.setVisibility(View.GONE);
        this.activity.showSignInFailureDialog();
    }
}
