package app.ui.handlers;

import a.f.c.a_2;
import a.f.f.c;

import android.util.Log;

import com.velbelia.partyadvisor.activities.SignInListActivity;

import j.d0;

public class SignInGuestCallback implements c {
    public final SignInListActivity activity;

    public SignInGuestCallback(SignInListActivity signInListActivity) {
        this.activity = signInListActivity;
    }

    @Override
    public void a(a_2 anError) {
        // Transport errors show the failure dialog.
        Log.d("Book ticket service", "ERROR");
        this.activity.showSignInFailureDialog();
    }

    @Override
    public void a(d0 response) {
        // Only an f of 200 starts sign-in. Any other value hides the progress bar (8 is GONE) and
        // shows the failure dialog.
        if (response.f == 200) {
            Log.d("GUEST", "Successfully");
            this.activity.signInUser();
            return;
        }
        Log.d("GUEST", response.toString());
        this.activity.progressBar.setVisibility(8);
        this.activity.showSignInFailureDialog();
    }
}
