package app.viewmodel;

import android.content.Context;

import com.velbelia.partyadvisor.fragments.HomeProfileViewModel;

import app.profile.viewmodel.ProfileViewModel;

import e.p.u;
import e.p.v;

/**
 * Builds every model from the one repository created in the constructor, so all of them share it.
 */
public final class HomeProfileViewModelFactory implements v.b {
    public final ProfileViewModel repository;

    @Override
    public <T extends u> T a(final Class<T> modelClass) {
        if (modelClass.isAssignableFrom(HomeProfileViewModel.class)) {
            return (T) new HomeProfileViewModel(repository);
        } else {
            throw new IllegalArgumentException("ViewModel Not Found");
        }

    }

    public HomeProfileViewModelFactory(final Context context) {
        this.repository = new ProfileViewModel(context);
    }
}
