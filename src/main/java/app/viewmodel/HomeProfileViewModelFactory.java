/*
 * Factory that ViewModelProvider uses to build a HomeProfileViewModel, passing it a
 * ProfileViewModel created from a Context when the factory itself is built.
 */
package app.viewmodel;

import android.content.Context;

import com.velbelia.partyadvisor.fragments.HomeProfileViewModel;

import app.profile.viewmodel.ProfileViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class HomeProfileViewModelFactory implements ViewModelProvider.Factory {
    public final ProfileViewModel repository;

    @Override
    public <T extends ViewModel> T create(final Class<T> modelClass) {
        // Accepts HomeProfileViewModel or any supertype of it, such as ViewModel itself; any other
        // class throws IllegalArgumentException.
        if (modelClass.isAssignableFrom(HomeProfileViewModel.class)) {
            return (T) new HomeProfileViewModel(repository);
        } else {
            throw new IllegalArgumentException("ViewModel Not Found");
        }

    }

    /**
     * The ProfileViewModel is created once here, so every model this factory creates shares that
     * instance.
     */
    public HomeProfileViewModelFactory(final Context context) {
        this.repository = new ProfileViewModel(context);
    }
}
