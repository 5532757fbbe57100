/*
 * Resolves the session check on StartActivity. A UserProfile reply becomes the app-wide current
 * user and sets sessionReady, while an error sets sessionFailed. Either way navigateNext is called
 * afterwards, so it can read whichever flag was just set.
 */
package app.ui.handlers;

import app.profile.model.UserProfile;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.velbelia.partyadvisor.activities.StartActivity;
import com.velbelia.partyadvisor.utils.PartyApplication;

import kotlin.jvm.internal.Intrinsics;

public final class StartCallback implements ParsedRequestListener {
    public final StartActivity activity;

    public StartCallback(StartActivity startActivity) {
        this.activity = startActivity;
    }

    @Override
    public void onError(ANError errorResponse) {
        if (errorResponse != null) {
            // The flag is set before navigateNext, so the next screen is chosen with the failure
            // already known.
            this.activity.sessionFailed = true;
            StartActivity.navigateNext(this.activity);
        } else {
            Intrinsics.throwNpe("anError");
            throw null;
        }
    }

    @Override
    public void onResponse(Object obj) {
        UserProfile userProfile = (UserProfile) obj;
        if (userProfile != null) {
            PartyApplication.currentUser = userProfile;
            this.activity.sessionReady = true;
            StartActivity.navigateNext(this.activity);
            return;
        }
        Intrinsics.throwNpe("response");
        throw null;
    }
}
