// Stands in for androidx.databinding.ViewDataBinding (not served), with the members the bindings call.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

public abstract class ViewDataBinding {
    private static final int SDK_INT = Build.VERSION.SDK_INT;

    private final View mRoot;

    private final LiveDataListener[] listeners;
    private LifecycleOwner lifecycleOwner;
    private boolean rebindPending;
    private boolean executing;
    private boolean registering;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable rebind = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                rebindPending = false;
            }
            executePendingBindings();
        }
    };

    /**
     * bindingComponent is ignored here; androidx.databinding throws unless it is a
     * DataBindingComponent or null.
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        listeners = new LiveDataListener[localFieldCount];
    }

    /** The SDK the app runs on. */
    protected static int getBuildSdkInt() {
        return SDK_INT;
    }

    public View getRoot() {
        return mRoot;
    }

    /** Puts the dirty values on the views. */
    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    /** Marks every value dirty, so the next pass binds them all. */
    public abstract void invalidateAll();

    /** Marks what an observed field's change makes dirty; true when a rebind is due. */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Nothing here listens for single properties. */
    public void notifyPropertyChanged(int fieldId) {
    }

    public void executePendingBindings() {
        if (executing) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        executing = true;
        try {
            executeBindings();
        } finally {
            executing = false;
        }
    }

    /** Posts the rebind to the main thread, as the real library does for the next frame. */
    protected void requestRebind() {
        // Unlike androidx.databinding, the rebind is posted even while the lifecycle owner is not
        // yet started; the library skips it until the owner starts.
        synchronized (this) {
            if (rebindPending) {
                return;
            }
            rebindPending = true;
        }
        handler.post(rebind);
    }

    /** Observes the bound LiveData for this owner's lifecycle; without an owner none is observed. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        if (lifecycleOwner == owner) {
            return;
        }
        // The owner's lifecycle gets no start listener here, unlike androidx.databinding, which
        // uses one to run pending bindings when the owner starts.
        lifecycleOwner = owner;
        for (LiveDataListener listener : listeners) {
            if (listener != null) {
                listener.data.removeObserver(listener);
                listener.observe();
            }
        }
    }

    /** Observes data as local field localFieldId; true when that changed. */
    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> data) {
        LiveDataListener old = listeners[localFieldId];
        if (old != null && old.data == data) {
            return false;
        }
        if (old != null) {
            old.data.removeObserver(old);
            listeners[localFieldId] = null;
        }
        if (data == null) {
            return old != null;
        }
        LiveDataListener listener = new LiveDataListener(localFieldId, data);
        listeners[localFieldId] = listener;
        listener.observe();
        return true;
    }

    /** The root and views tagged "binding_N" go to index N, views in viewsWithIds by id; no layout here includes another. */
    protected static Object[] mapBindings(DataBindingComponent component, View root, int numBindings,
                                          IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapBindings(root, bindings, viewsWithIds, true);
        return bindings;
    }

    private static void mapBindings(View view, Object[] bindings, SparseIntArray viewsWithIds, boolean isRoot) {
        if (DataBindingUtil.getBinding(view) != null) {
            return;
        }
        Object tag = view.getTag();
        boolean tagged = false;
        if (tag instanceof String) {
            String text = (String) tag;
            if ((isRoot && text.startsWith("layout/")) || text.startsWith("binding_")) {
                // A non-numeric suffix after the last underscore throws NumberFormatException
                // here; androidx.databinding checks that the suffix is numeric and otherwise skips
                // the tag.
                int index = Integer.parseInt(text.substring(text.lastIndexOf('_') + 1));
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                tagged = true;
            }
        }
        if (!tagged && view.getId() != View.NO_ID && viewsWithIds != null) {
            int index = viewsWithIds.get(view.getId(), -1);
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                mapBindings(group.getChildAt(i), bindings, viewsWithIds, false);
            }
        }
    }

    private void handleFieldChange(int localFieldId, Object object) {
        if (registering) {
            return;
        }
        if (onFieldChange(localFieldId, object, 0)) {
            requestRebind();
        }
    }

    /** The layouts a binding's layout includes. */
    protected static class IncludedLayouts {
    }

    /**
     * Holds the binding strongly, unlike androidx.databinding, whose listeners reach the binding
     * through weak references.
     */
    private final class LiveDataListener implements Observer<Object> {
        final int localFieldId;
        final LiveData<?> data;

        LiveDataListener(int localFieldId, LiveData<?> data) {
            this.localFieldId = localFieldId;
            this.data = data;
        }

        /** Observes for the binding's owner; the value it holds now is not a change. */
        void observe() {
            if (lifecycleOwner == null) {
                return;
            }
            registering = true;
            try {
                data.observe(lifecycleOwner, this);
            } finally {
                registering = false;
            }
        }

        @Override
        public void onChanged(Object value) {
            handleFieldChange(localFieldId, data);
        }
    }
}
