/*
 * Finishes a sign-in for an Activity that may show a ProgressDialog. completeLogin passes the id
 * to PartyApplication, then asks for the profile with a ProfileLoadCallback, which either opens
 * the home screen or calls back into showLoginError. It also registers the Firebase push token
 * with the server. dismissProgress and showLoginError are shared with that callback, which reaches
 * the activity and dialog through this object.
 */
package app.network;

import app.model.IdHolder;

import com.facebook.login.LoginManager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;
import com.google.firebase.iid.FirebaseInstanceId;

import okhttp3.Response;

public class LoginFlow {

    public final Activity activity;
    public final ProgressDialog progressDialog;

    public void completeLogin(IdHolder id) {
        PartyApplication.a(id, this.activity);
        // The outcome arrives in ProfileLoadCallback; completeLogin itself goes straight on to
        // push registration.
        ApiClient.fetchProfile(id, new ProfileLoadCallback(this));
        // Push registration never blocks login: a null token skips it, any exception from the
        // instance lookup is swallowed, and both outcomes of the call are ignored.
        try {
            String token = FirebaseInstanceId.getInstance().getToken();
            if (token != null) {
                ApiClient.registerPush(id, token, new OkHttpResponseListener() {
                    @Override
                    public void onResponse(Response response) {
                    }

                    @Override
                    public void onError(ANError e) {
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * The dialog may be null when the flow was built without one, so it is checked first.
     */
    public final void dismissProgress() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public final void showLoginError() {
        // Logs out of the Facebook session first, then hides the progress dialog, then shows an
        // alert whose only button just closes it.
        LoginManager.getInstance().logOut();
        dismissProgress();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.greeting_fb_title_error);
        builder.setMessage(R.string.greeting_fb_description_error);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public LoginFlow(Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
}
