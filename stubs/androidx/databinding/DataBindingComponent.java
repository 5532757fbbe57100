// Stands in for androidx.databinding.DataBindingComponent (not served).
package androidx.databinding;

public interface DataBindingComponent {
}
