/*
 * Handles the server's reply to the logout request sent by SettingsFragment.logout. Any parsed
 * reply counts as success, whatever the IdHolder contains: the session is cleared and the greeting
 * screen replaces the current activity. A failed request only shows the logout-failed alert and
 * keeps the session.
 */
package app.account.ui;

import android.content.Intent;
import android.util.Log;

import app.model.IdHolder;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.activities.GreetingActivity;
import com.velbelia.partyadvisor.utils.PartyApplication;

public class LogoutCallback implements ParsedRequestListener<IdHolder> {

    public final SettingsFragment profileFragment;

    public LogoutCallback(SettingsFragment profileFragment){
        this.profileFragment = profileFragment;
    }

    @Override
    public void onResponse(IdHolder idHolder) {
        Log.d("MyProfileFragment", "Logout Successful");

        PartyApplication.clearSession(this.profileFragment.getContext());
        Intent greetingIntent = new Intent(this.profileFragment.getActivity(), GreetingActivity.class);
        this.profileFragment.startActivity(greetingIntent, null);
        // Finishing the old activity after the greeting screen launches takes the signed-in
        // activity off the back stack.
        this.profileFragment.getActivity().finish();
    }

    @Override
    public void onError(ANError error) {
        SettingsFragment.showAlert(this.profileFragment, R.string.my_profile_alert_log_out_unsuccesful);
    }
}
