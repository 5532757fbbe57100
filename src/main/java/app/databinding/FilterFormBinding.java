/*
 * Declares the abstract binding for the price-filter form. It is built from the form's root view
 * and its scroll, list, title, footer, progress and range-seekbar views, and it holds the
 * PriceFilterViewModel that the concrete binding reads. Subclasses supply setViewModel, which must
 * store the model in filterViewModel, because getViewModel returns that field.
 */
package app.databinding;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import app.pricefilter.PriceFilterViewModel;

public abstract class FilterFormBinding extends ViewDataBinding {

    public PriceFilterViewModel filterViewModel;

    /**
     * Only the binding component, the root view and the observed-field count reach
     * ViewDataBinding; none of the child views passed in are stored as fields here.
     */
    public FilterFormBinding(Object bindingComponent, View view, int localFieldCount,
                                NestedScrollView nestedScrollView,
                                GridView dressCodeList,
                                TextView dressCodeTitle,
                                LinearLayout footer,
                                ProgressBar loading,
                                ProgressBar loadingDressCode,
                                GridView musicStyleList,
                                TextView musicStyleTitle,
                                LinearLayout priceIndicator,
                                CrystalRangeSeekbar priceRange,
                                TextView priceTitle) {
        super(bindingComponent, view, localFieldCount);
    }

    public abstract void setViewModel(PriceFilterViewModel value);

    public PriceFilterViewModel getViewModel() {
        return filterViewModel;
    }

}
