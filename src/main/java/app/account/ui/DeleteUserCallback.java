package app.account.ui;

import a.f.c.a_2;
import a.f.f.c;

import android.content.Intent;
import android.util.Log;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.activities.GreetingActivity;
import com.velbelia.partyadvisor.utils.PartyApplication;

import j.d0;

public class DeleteUserCallback implements c {
    public final SettingsFragment profileFragment;

    public DeleteUserCallback(SettingsFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void a(d0 response) {
        // Only 200 in f counts as success; any other value gets the same removal alert as the
        // error path.
        if (response.f == 200) {
            Log.d("MyProfileFragment", "Delete user Successful");
            // The session is cleared before the greeting screen opens and finish() runs, the same
            // order LogoutCallback uses.
            PartyApplication.clearSession(this.profileFragment.getContext());
            Intent greetingIntent = new Intent(this.profileFragment.getActivity(), GreetingActivity.class);
            this.profileFragment.startActivity(greetingIntent, null);
            this.profileFragment.getActivity().finish();
        } else {
            SettingsFragment.showAlert(this.profileFragment, R.string.my_profile_alert_remove_unsuccesful);
        }
    }

    @Override
    public void a(a_2 error) {
        error.printStackTrace();
        SettingsFragment.showAlert(this.profileFragment, R.string.my_profile_alert_remove_unsuccesful);
    }
}
