/*
 * Binds a FilterOption to a row with a check box and a label. The label shows the option's title,
 * and both the label colour and the check box tint follow whether the option is checked. Tapping
 * the row's root layout calls handleClick, which flips the option's checked state. Because no
 * field of the option is observed, the row only redraws when setItem is called again.
 * executeBindings takes and clears the dirty flags, refreshes the row when a new item or a full
 * rebind is flagged, and attaches the listeners only on a full rebind.
 */
package app.databinding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import app.search.filter.FilterOption;
import app.ui.listeners.CheckedChangeListener;
import app.ui.listeners.ClickListener;

import com.velbelia.partyadvisor.R;

public class ViewState extends SelectableItemBinding implements ClickListener.ClickHandler, CheckedChangeListener.ToggleHost {
    /**
     * Maps the check container id to slot 3; slots 0 to 2 are the tagged root layout, check box
     * and label.
     */
    public static final SparseIntArray VIEW_IDS;
    public final LinearLayout container;
    public final View.OnClickListener clickListener;
    public final CompoundButton.OnCheckedChangeListener checkedListener;
    public long dirtyFlags = -1;
    public InverseBindingListener propertyListener = new InverseBindingListener() {
    };

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.check_container, 3);
    }

    public ViewState(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, null, VIEW_IDS));
    }

    private ViewState(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Zero observed fields: nothing on the item is watched, which is why onFieldChange returns
        // false.
        super(bindingComponent, view, 0, (AppCompatCheckBox) bindings[1], (LinearLayout) bindings[3], (TextView) bindings[2]);
        checkBox.setTag(null);
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        label.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        clickListener = new ClickListener(this, 1);
        // Ids 1 and 2 tell the click callback and the checked-change callback apart.
        checkedListener = new CheckedChangeListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void handleClick(int id, View view) {
        FilterOption item = this.item;
        if ((item != null)) {
            // true ^ checked is the negation, so an unchecked option becomes checked and a checked
            // one unchecked; the row's colours and check box are not redrawn here.
            item.setChecked(true ^ this.item.checked);
        }
    }

    // Flag 1 marks a new item, flag 2 a full rebind including the listeners.
    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FilterOption filterOption = this.item;
        String title = null;
        // 3 covers flag 1 and flag 2, so either a new item or a full rebind refreshes the row.
        long itemDirty = 3L & dirty;
        int color = R.color.unselectedColor;
        boolean checked;
        if (itemDirty != 0) {
            if (filterOption != null) {
                // This holds a resource id until it is resolved below; with no item it stays the
                // unselected colour.
                color = filterOption.checked ? R.color.colorAccent : R.color.unselectedColor;
                title = filterOption.title;
                checked = filterOption.checked;
            } else {
                checked = false;
            }
            // Resolves the resource id to an ARGB colour using the root view's context; for
            // example, a checked option resolves colorAccent.
            color = ContextCompat.getColor(getRoot().getContext(), color);
        } else {
            checked = false;
        }
        // With a null item, checked is false, so the box is cleared and the label gets a null
        // title and the unselected colour.
        if (itemDirty != 0) {
            CompoundButton checkBox = this.checkBox;
            if (checkBox.isChecked() != checked) {
                checkBox.setChecked(checked);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, title);
            this.label.setTextColor(color);
            // setButtonTintList is only available from API 21, so on older builds the check box
            // keeps its default tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.checkBox.setButtonTintList(ColorStateList.valueOf(color));
            }
        }
        // Listeners are set only on a full rebind, because they do not depend on the item.
        if ((dirty & 2) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, this.checkedListener, this.propertyListener);
            this.container.setOnClickListener(this.clickListener);
        }
    }

    @Override
    public void setItem(FilterOption filterOption) {
        this.item = filterOption;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }
}
