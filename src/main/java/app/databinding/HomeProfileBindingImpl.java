/*
 * Concrete binding for the home profile screen: it shows the view model's name in a text view,
 * loads its avatar URL into the avatar image and routes card clicks to the model. Two observed
 * data slots, the name in slot 0 and the avatar in slot 1, report changes through onFieldChange,
 * which sets a dirty flag for each field. setViewModel and invalidateAll set broader flags.
 * executeBindings takes and clears the flags under the lock, then refreshes only the parts whose
 * flags are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.fragments.HomeProfileViewModel;
import com.google.android.material.card.MaterialCardView;

import app.ui.listeners.ClickListener;

public class HomeProfileBindingImpl extends HomeProfileBinding implements ClickListener.ClickHandler {

    /**
     * Maps the ids of untagged views to slots 4 to 7; slots 0 to 3 are the tagged root, avatar,
     * name text and card.
     */
    public static final SparseIntArray VIEW_IDS;

    public final MaterialCardView card;
    public final TextView nameText;
    public final FrameLayout rootLayout;
    public final View.OnClickListener clickListener;
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.scroll, 4);
        VIEW_IDS.put(R.id.settings, 5);
        VIEW_IDS.put(R.id.edit, 6);
        VIEW_IDS.put(R.id.bookings, 7);
    }

    public HomeProfileBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 8 slots in total, matching indices 0 to 7.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 8, null, VIEW_IDS));
    }

    private HomeProfileBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Two observed fields, one for the name data and one for the avatar data.
        super(bindingComponent, view, 2, (RecyclerView) bindings[7], (ImageView) bindings[6], (ImageView) bindings[1], (NestedScrollView) bindings[4], (ImageView) bindings[5]);
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        nameText = (TextView) bindings[2];
        nameText.setTag(null);
        card = (MaterialCardView) bindings[3];
        card.setTag(null);
        // avatar was assigned by the superclass constructor, so its tag can be cleared here.
        avatar.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    // Flag 1 marks a new name, flag 2 a new avatar, flag 4 a new view model, flag 8 a full rebind.
    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        HomeProfileViewModel viewModel = this.viewModel;
        String avatarUrl = null;
        String name;
        // 15 covers every flag; when none is set, both values stay null and nothing below runs.
        if (((dirty & 15) != 0)) {
            // 13 is flags 1, 4 and 8: a name change, a new model or a full rebind. For example, an
            // avatar-only change gives dirty 2, and 13 & 2 is 0, so the name text is left alone.
            if (((dirty & 13) != 0)) {
                LiveData<String> nameData;
                if (viewModel != null) {
                    nameData = viewModel.getName();
                } else {
                    nameData = null;
                }
                // Passing null when there is no model drops the observer on any earlier model's
                // name data.
                updateLiveDataRegistration(0, nameData);
                if ((nameData != null)) {
                    name = nameData.getValue();
                } else {
                    name = null;
                }
            } else {
                name = null;
            }
            // 14 is flags 2, 4 and 8, the avatar counterpart of the name test above.
            if (((dirty & 14) != 0)) {
                LiveData<String> avatarData;
                if (viewModel != null) {
                    avatarData = viewModel.getAvatarUrl();
                } else {
                    avatarData = null;
                }
                updateLiveDataRegistration(1, avatarData);
                if ((avatarData != null)) {
                    avatarUrl = avatarData.getValue();
                }
            }
        } else {
            name = null;
        }
        if (((dirty & 13) != 0)) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        }
        if (((dirty & 8) != 0)) {
            this.card.setOnClickListener(this.clickListener);
        }
        if (((dirty & 14) != 0)) {
            // avatarUrl is still null here when there is no model or no avatar data.
            HomeProfileViewModel.Companion.loadImage(this.avatar, avatarUrl);
        }
    }

    @Override
    public final void handleClick(int id, View view) {
        HomeProfileViewModel viewModel = this.viewModel;
        // Clicks that arrive before a model is set are ignored.
        if ((viewModel != null)) {
            viewModel.onCardClick(view);
        }
    }

    @Override
    public void setViewModel(HomeProfileViewModel homeProfileViewModel) {
        this.viewModel = homeProfileViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Slot 1 is the avatar data and slot 0 the name data. A change with fieldId 0 sets flag 2
        // or flag 1 respectively; any other slot returns false.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                LiveData avatarData = (LiveData) obj;
                return onChangeViewModelSubtitle(fieldId);
            }
            return false;
        }
        LiveData nameData = (LiveData) obj;
        return onChangeViewModelTitle(fieldId);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    public final boolean onChangeViewModelSubtitle(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onChangeViewModelTitle(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces the flags rather than adding to them; flag 8 alone still passes the
            // 15, 13, 14 and 8 tests in executeBindings, so every part is refreshed.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }
}
