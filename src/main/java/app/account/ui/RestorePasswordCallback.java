package app.account.ui;

import a.f.c.a_2;
import a.f.f.c;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;

import j.d0;

public class RestorePasswordCallback implements c {
    public final SettingsFragment profileFragment;

    public RestorePasswordCallback(SettingsFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void a(d0 response) {
        // Only 200 in f counts as success.
        if (response.f == 200) {
            String userEmail = PartyApplication.getUserEmail(this.profileFragment.getActivity());
            // Masks the address, keeping its first letter, the domain's first letter and the ending
            char[] mask = userEmail.replaceAll("[a-zA-Z0-9]", "x").toCharArray();
            mask[0] = userEmail.charAt(0);
            mask[userEmail.indexOf('@')+1] = userEmail.charAt(userEmail.indexOf('@')+1);
            // Copying starts just past the first dot after '@'.
            for(int i = userEmail.indexOf('.', userEmail.indexOf('@')) + 1; i < userEmail.length(); i++) {
                mask[i] = userEmail.charAt(i);
            }
            SettingsFragment.showAlertMessage(this.profileFragment,
                    R.string.restore_password_ok_alert_title,
                    String.format(profileFragment.getString(R.string.restore_password_ok_alert_text), String.valueOf(mask)));

        } else {
            // A non-200 value and a request error show the same title and text.
            SettingsFragment.showAlertTitleMessage(this.profileFragment,
                    R.string.restore_password_ko_alert_title,
                    R.string.restore_password_ko_alert_text);
        }
    }

    @Override
    public void a(a_2 error) {
        SettingsFragment.showAlertTitleMessage(this.profileFragment,
                R.string.restore_password_ko_alert_title,
                R.string.restore_password_ko_alert_text);
    }
}
