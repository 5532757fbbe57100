/*
 * Declares the abstract binding for one selectable filter row; it keeps the row's check box, its
 * label and the FilterOption that subclasses set through setItem.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.ViewDataBinding;

import app.search.filter.FilterOption;

public abstract class SelectableItemBinding extends ViewDataBinding {

    public FilterOption item;

    public final AppCompatCheckBox checkBox;
    public final TextView label;

    /**
     * The container view is passed in, but only checkBox and label are stored as fields.
     */
    public SelectableItemBinding(Object bindingComponent, View view, int localFieldCount,
                                 AppCompatCheckBox checkBox, LinearLayout container, TextView label) {
        super(bindingComponent, view, localFieldCount);
        this.checkBox = checkBox;
        this.label = label;
    }

    public abstract void setItem(FilterOption filterOption);

}
