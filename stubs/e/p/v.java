// Stands in for androidx.lifecycle.ViewModelProvider under its renamed name v, for its Factory b.
package e.p;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class v {

    /** ViewModelProvider.Factory: create hands on to the renamed a. */
    public interface b extends ViewModelProvider.Factory {

        /** create. */
        <T extends u> T a(Class<T> modelClass);

        @Override
        @SuppressWarnings("unchecked")
        default <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) a((Class) modelClass);
        }
    }
}
