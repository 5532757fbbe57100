/*
 * Concrete binding for the price-filter form: it maps the inflated views into slots, keeps a bit
 * set of dirty flags, and on each executeBindings pass copies the view model's price text into the
 * title and wires up the apply button. Changes come in through setViewModel, invalidateAll or the
 * observed price data via onFieldChange, and each one sets a flag. The framework later runs
 * executeBindings, which takes and clears the flags before acting. A click on the apply button
 * reaches handleClick, which calls applyFilters on the current model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.velbelia.partyadvisor.R;
import com.google.android.material.button.MaterialButton;

import e.p.p;

import app.pricefilter.PriceFilterViewModel;
import app.ui.listeners.ClickListener;

public class FilterFormBindingImpl extends FilterFormBinding implements ClickListener.ClickHandler {

    /**
     * Maps the layout ids of untagged views to their slot in the bindings array; slots 0 to 2 are
     * the tagged root, title text and apply button.
     */
    public static final SparseIntArray VIEW_IDS;
    public final MaterialButton applyButton;
    public final RelativeLayout root;
    public final TextView titleText;
    public final View.OnClickListener clickListener;
    /**
     * Starts at -1, with every bit set, but the constructor's invalidateAll replaces it with 4,
     * the full-rebind flag.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.content, 3);
        VIEW_IDS.put(R.id.dress_code_title, 4);
        VIEW_IDS.put(R.id.loading, 5);
        VIEW_IDS.put(R.id.dress_code_list, 6);
        VIEW_IDS.put(R.id.price_title, 7);
        VIEW_IDS.put(R.id.price_indicator, 8);
        VIEW_IDS.put(R.id.price_range, 9);
        VIEW_IDS.put(R.id.music_style_title, 10);
        VIEW_IDS.put(R.id.loading_dress_code, 11);
        VIEW_IDS.put(R.id.music_style_grid, 12);
        VIEW_IDS.put(R.id.footer, 13);
    }

    public FilterFormBindingImpl(DataBindingComponent bindingComponent, View view) {
        // 14 is the slot count: three tagged views plus the eleven ids in VIEW_IDS, numbered 3 to
        // 13.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, VIEW_IDS));
    }

    private FilterFormBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the number of observed fields; slot 0 is the price text data registered in
        // executeBindings.
        super(bindingComponent, view, 1, (NestedScrollView)
                        bindings[3],
                (GridView)
                        bindings[6],
                (TextView)
                        bindings[4],
                (LinearLayout)
                        bindings[13],
                (ProgressBar)
                        bindings[5],
                (ProgressBar)
                        bindings[11],
                (GridView)
                        bindings[12],
                (TextView)
                        bindings[10],
                (LinearLayout)
                        bindings[8],
                (CrystalRangeSeekbar)
                        bindings[9],
                (TextView)
                        bindings[7]);
        root = (RelativeLayout)
                bindings[0];
        root.setTag(null);
        titleText = (TextView)
                bindings[1];
        titleText.setTag(null);
        applyButton = (MaterialButton)
                bindings[2];
        applyButton.setTag(null);
        // Clearing the layout tags and tagging the root with this instance lets the framework find
        // this binding from the view later.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Id 1 is handed back to handleClick, which serves the only click target here.
        clickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    // Flag 1 marks a new price text, flag 2 a new view model, flag 4 a full rebind.
    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PriceFilterViewModel filterViewModel = this.filterViewModel;
        // Any of flags 1, 2 or 4 forces the price to be read again. For example, a new view model
        // sets 2, and 7 & 2 is 2, so the text is fetched from the new model and the observer moves
        // to its data.
        long priceDirty = 7 & dirty;
        String priceText = null;
        if (priceDirty != 0) {
            LiveData priceData;
            if (filterViewModel != null) {
                priceData = filterViewModel.getPriceText();
            } else {
                priceData = null;
            }
            // Registration runs even with null data, so any observer on a previous model's data is
            // dropped when the model is removed.
            updateLiveDataRegistration(0, priceData);
            if (priceData != null) {
                priceText = (String) priceData.getValue();
            }
        }
        if (priceDirty != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, priceText);
        }
        // The listener is attached only on a full rebind, because its target, this binding, does
        // not change.
        if ((dirty & 4) != 0) {
            this.applyButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void handleClick(int id, View view) {
        PriceFilterViewModel filterViewModel = this.filterViewModel;
        if ((filterViewModel != null)) {
            filterViewModel.applyFilters();
        }
    }

    @Override
    public void setViewModel(PriceFilterViewModel priceFilterViewModel) {
        this.filterViewModel = priceFilterViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object obj, int fieldId) {
        // Only slot 0, the price data, is observed. A fieldId of 0 means the whole value changed;
        // returning true after setting flag 1 makes the next pass rewrite the title.
        if (localFieldId != 0) {
            return false;
        }
        p priceData = (p) obj;
        return onChangeFilterData(fieldId);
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

    public final boolean onChangeFilterData(int fieldId) {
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
            this.dirtyFlags = 4;
        }
        requestRebind();
    }
}
