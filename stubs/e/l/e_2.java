// Stands in for androidx.databinding.DataBindingComponent under its renamed name e_2.
package e.l;

public interface e_2 {
}
