/*
 * Handles the reply to a password change for ModifyPasswordActivity. A parsed response replaces
 * the app-wide current user and then reports success, while any error goes to onModifyError.
 */
package app.ui.handlers;

import app.profile.model.UserProfile;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.velbelia.partyadvisor.activities.ModifyPasswordActivity;
import com.velbelia.partyadvisor.utils.PartyApplication;

public class ModifyPasswordCallback implements ParsedRequestListener {
    public final ModifyPasswordActivity activity;

    public ModifyPasswordCallback(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(ANError anError) {
        ModifyPasswordActivity.onModifyError(this.activity);
    }

    @Override
    public void onResponse(Object response) {
        // The cast throws ClassCastException unless the reply was parsed as UserProfile;
        // currentUser is updated before onModifySuccess runs.
        PartyApplication.currentUser = (UserProfile) response;
        ModifyPasswordActivity.onModifySuccess(this.activity);
    }
}
