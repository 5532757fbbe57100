package app.account.ui;

import a.f.c.a_2;
import a.f.f.d_2;

import android.content.Intent;
import android.util.Log;

import app.model.IdHolder;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.activities.GreetingActivity;
import com.velbelia.partyadvisor.utils.PartyApplication;

/**
 * Result of the logout request; the session is cleared only on success.
 */
public class LogoutCallback implements d_2<IdHolder> {

    public final SettingsFragment profileFragment;

    public LogoutCallback(SettingsFragment profileFragment){
        this.profileFragment = profileFragment;
    }

    @Override
    public void a(IdHolder idHolder) {
        Log.d("MyProfileFragment", "Logout Successful");

        PartyApplication.clearSession(this.profileFragment.getContext());
        Intent greetingIntent = new Intent(this.profileFragment.getActivity(), GreetingActivity.class);
        this.profileFragment.startActivity(greetingIntent, null);
        this.profileFragment.getActivity().finish();
    }

    @Override
    public void a(a_2 error) {
        SettingsFragment.showAlert(this.profileFragment, R.string.my_profile_alert_log_out_unsuccesful);
    }
}
