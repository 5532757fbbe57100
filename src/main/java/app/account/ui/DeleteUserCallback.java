/*
 * Receives the server's raw reply to the account-deletion request that SettingsFragment sends once
 * the password check passes. A 200 status ends the session and moves to the greeting screen. Any
 * other status, or a failed request, leaves the user where they are and shows the same
 * removal-failed alert.
 */
package app.account.ui;

import android.content.Intent;
import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.activities.GreetingActivity;
import com.velbelia.partyadvisor.utils.PartyApplication;

import okhttp3.Response;

public class DeleteUserCallback implements OkHttpResponseListener {
    public final SettingsFragment profileFragment;

    public DeleteUserCallback(SettingsFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onResponse(Response response) {
        if (response.code() == 200) {
            Log.d("MyProfileFragment", "Delete user Successful");
            // The session is cleared before navigating, so the greeting screen starts with no
            // stored user.
            PartyApplication.clearSession(this.profileFragment.getContext());
            Intent greetingIntent = new Intent(this.profileFragment.getActivity(), GreetingActivity.class);
            this.profileFragment.startActivity(greetingIntent, null);
            // Finishing the hosting activity after the greeting screen starts removes the
            // signed-out settings screen from the back stack.
            this.profileFragment.getActivity().finish();
        } else {
            SettingsFragment.showAlert(this.profileFragment, R.string.my_profile_alert_remove_unsuccesful);
        }
    }

    @Override
    public void onError(ANError error) {
        error.printStackTrace();
        SettingsFragment.showAlert(this.profileFragment, R.string.my_profile_alert_remove_unsuccesful);
    }
}
