// Stands in for androidx.databinding.library.baseAdapters.DataBinderMapperImpl under its renamed name a_2: it holds no layouts.
package e.l.l.b;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import e.l.c;
import e.l.e_2;

public final class a_2 extends c {

    @Override
    public int a(String tag) {
        return 0;
    }

    @Override
    public ViewDataBinding a(e_2 component, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding a(e_2 component, View[] views, int layoutId) {
        return null;
    }
}
