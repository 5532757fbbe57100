// Stands in for androidx.databinding.DataBindingUtil (not served): inflates and binds through the app's mapper (e.l.f_2.a).
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import e.l.f_2;

public class DataBindingUtil {

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent && parent != null) {
            view = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(view, layoutId);
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bind(content.getChildAt(content.getChildCount() - 1), layoutId);
    }

    /** The binding a root view already has, else a new one for the layout its tag names. */
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding binding = f_2.a(root);
        if (binding == null) {
            Object tag = root.getTag();
            int layoutId = tag instanceof String ? f_2.a.a((String) tag) : 0;
            if (layoutId == 0) {
                throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
            }
            binding = f_2.a.a(f_2.b, root, layoutId);
        }
        @SuppressWarnings("unchecked")
        T result = (T) binding;
        return result;
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        return (T) f_2.a.a(f_2.b, root, layoutId);
    }
}
