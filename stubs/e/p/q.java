// Stands in for androidx.lifecycle.Observer under its renamed name q: onChanged hands on to a.
package e.p;

import androidx.lifecycle.Observer;

public interface q<T> extends Observer<T> {

    /** onChanged. */
    void a(T value);

    @Override
    default void onChanged(T value) {
        a(value);
    }
}
