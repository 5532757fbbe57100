/*
 * Handles the reply to the password-reminder request sent by SettingsFragment.restorePassword. On
 * status 200 it shows the stored email with most of its letters and digits masked. Any other
 * status, or a failed request, shows the restore-failed alert.
 */
package app.account.ui;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;

import okhttp3.Response;

public class RestorePasswordCallback implements OkHttpResponseListener {
    public final SettingsFragment profileFragment;

    public RestorePasswordCallback(SettingsFragment profileFragment) {
        this.profileFragment = profileFragment;
    }

    @Override
    public void onResponse(Response response) {
        if (response.code() == 200) {
            String userEmail = PartyApplication.getUserEmail(this.profileFragment.getActivity());
            // Masks the address, keeping its first letter, the domain's first letter and the ending
            char[] mask = userEmail.replaceAll("[a-zA-Z0-9]", "x").toCharArray();
            mask[0] = userEmail.charAt(0);
            mask[userEmail.indexOf('@')+1] = userEmail.charAt(userEmail.indexOf('@')+1);
            // If no dot follows the @, indexOf returns -1, so the loop starts at 0 and copies the
            // whole address back.
            for(int i = userEmail.indexOf('.', userEmail.indexOf('@')) + 1; i < userEmail.length(); i++) {
                mask[i] = userEmail.charAt(i);
            }
            SettingsFragment.showAlertMessage(this.profileFragment,
                    R.string.restore_password_ok_alert_title,
                    String.format(profileFragment.getString(R.string.restore_password_ok_alert_text), String.valueOf(mask)));

        } else {
            SettingsFragment.showAlertTitleMessage(this.profileFragment,
                    R.string.restore_password_ko_alert_title,
                    R.string.restore_password_ko_alert_text);
        }
    }

    @Override
    public void onError(ANError error) {
        SettingsFragment.showAlertTitleMessage(this.profileFragment,
                R.string.restore_password_ko_alert_title,
                R.string.restore_password_ko_alert_text);
    }
}
