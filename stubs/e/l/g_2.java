// Stands in for androidx.databinding.InverseBindingListener under its renamed name g_2.
package e.l;

public interface g_2 {

    /** onChange: a bound view's value was changed by the user. */
    default void a() {
    }
}
