// Stands in for androidx.databinding.DataBindingUtil under its renamed name f_2: its mapper a, default component b and getBinding.
package e.l;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.databinding2.LayoutBinderMapper;

public final class f_2 {
    /** The mapper that knows this app's binding layouts. */
    public static final c a = new LayoutBinderMapper();
    /** The default binding component: none. */
    public static final e_2 b = null;

    /** getBinding: the binding kept on a bound root view, or null. */
    public static ViewDataBinding a(View view) {
        return (ViewDataBinding) view.getTag(androidx.databinding.library.R.id.dataBinding);
    }
}
