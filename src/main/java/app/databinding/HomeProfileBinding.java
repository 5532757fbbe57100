/*
 * Declares the abstract binding for the home profile screen; it keeps the avatar image view and
 * the HomeProfileViewModel that subclasses set through setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velbelia.partyadvisor.fragments.HomeProfileViewModel;

public abstract class HomeProfileBinding extends ViewDataBinding {

    public HomeProfileViewModel viewModel;

    public final ImageView avatar;

    /**
     * Of the child views passed in, only avatar is stored as a field.
     */
    public HomeProfileBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView bookingList, ImageView editProfile, ImageView avatar, NestedScrollView scrollView, ImageView settings) {
        super(bindingComponent, view, localFieldCount);
        this.avatar = avatar;
    }

    public abstract void setViewModel(HomeProfileViewModel value);

}
