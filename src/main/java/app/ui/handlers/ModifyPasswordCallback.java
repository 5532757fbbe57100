package app.ui.handlers;

import app.profile.model.UserProfile;

import a.f.c.a_2;
import a.f.f.d_2;

import com.velbelia.partyadvisor.activities.ModifyPasswordActivity;
import com.velbelia.partyadvisor.utils.PartyApplication;

public class ModifyPasswordCallback implements d_2 {
    public final ModifyPasswordActivity activity;

    public ModifyPasswordCallback(ModifyPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(a_2 anError) {
        ModifyPasswordActivity.onModifyError(this.activity);
    }

    @Override
    public void a(Object response) {
        // The returned profile replaces PartyApplication.currentUser before onModifySuccess runs.
        // A response of any other type fails the cast.
        PartyApplication.currentUser = (UserProfile) response;
        ModifyPasswordActivity.onModifySuccess(this.activity);
    }
}
