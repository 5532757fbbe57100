// Stands in for androidx.databinding.DataBinderMapper under its renamed name c.
package e.l;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.Collections;
import java.util.List;

public abstract class c {

    /** getLayoutId: the layout for a root tag "layout/<name>_0", 0 when unknown. */
    public abstract int a(String tag);

    /** getDataBinder for a layout's root view; null when the layout is not this mapper's. */
    public abstract ViewDataBinding a(e_2 component, View view, int layoutId);

    /** getDataBinder for a layout with several roots. */
    public abstract ViewDataBinding a(e_2 component, View[] views, int layoutId);

    /** collectDependencies. */
    public List<c> a() {
        return Collections.emptyList();
    }
}
