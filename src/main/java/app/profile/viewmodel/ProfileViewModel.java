/*
 * Loads the current user's profile for a screen and holds the result, a loading flag and an error
 * message. The constructor gives profileData an empty UserProfile and loading false. loadProfile
 * starts ApiClient.fetchProfile only while loading reads false, then sets it true. The view model
 * itself receives the answer: it stores the profile or an error string, and then clears loading.
 */
package app.profile.viewmodel;

import app.network.ApiClient;
import app.profile.model.UserProfile;

import android.content.Context;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;

import e.p.p;

public final class ProfileViewModel implements ParsedRequestListener {

    public final Context context;
    public final p<UserProfile> profileData;

    public final p<Boolean> loading;

    public final p<String> error;

    public ProfileViewModel(Context context) {
        this.context = context;
        this.profileData = new p<>();
        this.loading = new p<>();
        this.error = new p<>();

        profileData.b(new UserProfile());
        loading.b(false);
    }

    public final void loadProfile() {
        Boolean b = loading.a();
        Boolean isLoading = b;
        // A null reading, like true, skips the call, so a second loadProfile does nothing while a
        // request is still pending.
        if (isLoading != null && !isLoading) {
            loading.b(true);
            Context ctx = this.context;
            if (ctx != null) {
                // The id comes from PartyApplication for this context and is passed to
                // fetchProfile as is.
                ApiClient.fetchProfile(PartyApplication.getIdHolder(ctx), this);
            }
        }
    }

    @Override
    public void onResponse(Object result) {
        UserProfile data = (UserProfile) result;
        // A null answer changes nothing, so loading keeps its true value from loadProfile.
        if (data != null) {
            profileData.b(data);
            loading.b(false);
        }
    }

    @Override
    public void onError(ANError e) {
        // With no context there is no string to resolve, so nothing is posted to error. Clearing
        // loading lets a later loadProfile retry.
        Context ctx = this.context;
        if (ctx != null) {
            error.b(ctx.getString(R.string.error_cannot_retreive_data));
        }
        loading.b(false);
    }
}
