// Stands in for androidx.databinding.InverseBindingListener (not served).
package androidx.databinding;

/**
 * onChange has an empty default body here, unlike androidx.databinding, where it is abstract.
 */
public interface InverseBindingListener {

    /** A bound view's value was changed by the user. */
    default void onChange() {
    }
}
