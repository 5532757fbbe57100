/*
 * Handles the reply to a password-reset request for RestorePasswordActivity. On status 200 it
 * shows a success message containing the text of mailField with most letters masked; any other
 * status, or a transport error, shows the failure message.
 */
package app.ui.handlers;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.activities.RestorePasswordActivity;

import okhttp3.Response;

public class PasswordResetCallback implements OkHttpResponseListener {
    public final RestorePasswordActivity activity;

    public PasswordResetCallback(RestorePasswordActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onError(ANError anError) {
        RestorePasswordActivity.showMessageFor(this.activity, (int) R.string.restore_password_ko_alert_title, (int) R.string.restore_password_ko_alert_text);
    }

    @Override
    public void onResponse(Response response) {
        if (response.code() == 200) {
            String pass = this.activity.mailField.getText().toString();
            char[] temp = pass.replaceAll("[a-zA-Z]", "x").toCharArray();
            temp[0] = pass.charAt(0);
            temp[pass.indexOf(64) + 1] = pass.charAt(pass.indexOf(64) + 1);
            for (int i2 = pass.indexOf(46, pass.indexOf(64)) + 1; i2 < this.activity.mailField.length(); i2++) {
                temp[i2] = pass.charAt(i2);
            }
            RestorePasswordActivity restorePasswordActivity = this.activity;
            restorePasswordActivity.showMessage((int) R.string.restore_password_ok_alert_title, String.format(restorePasswordActivity.getString(R.string.restore_password_ok_alert_text), new Object[]{String.valueOf(temp)}));
            return;
        }
        RestorePasswordActivity.showMessageFor(this.activity, (int) R.string.restore_password_ko_alert_title, (int) R.string.restore_password_ko_alert_text);
    }
}
