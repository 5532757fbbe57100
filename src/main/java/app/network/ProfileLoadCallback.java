/*
 * Receives the profile requested by LoginFlow.completeLogin. On success it stores the profile in
 * PartyApplication.currentUser, logs out of the Facebook session, hides the flow's progress dialog
 * and opens HomeActivity. On failure it shows the flow's login error dialog.
 */
package app.network;

import app.profile.model.UserProfile;

import com.facebook.login.LoginManager;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.velbelia.partyadvisor.activities.HomeActivity;
import com.velbelia.partyadvisor.utils.PartyApplication;

public class ProfileLoadCallback implements ParsedRequestListener {
    public final LoginFlow flow;

    @Override
    public void onResponse(Object result) {
        PartyApplication.currentUser = (UserProfile) result;
        LoginManager.getInstance().logOut();
        this.flow.dismissProgress();
        Activity activity = this.flow.activity;
        activity.startActivity(new Intent(activity, HomeActivity.class));
        // Finishing the login activity means Back from HomeActivity does not return to it.
        this.flow.activity.finish();
    }

    @Override
    public void onError(ANError e) {
        this.flow.showLoginError();
        Log.d("Service Profile", "ERROR");
    }

    public ProfileLoadCallback(LoginFlow flow) {
        this.flow = flow;
    }
}
