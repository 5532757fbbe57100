// Stands in for androidx.lifecycle.ViewModel under its renamed name u.
package e.p;

import androidx.lifecycle.ViewModel;

public abstract class u extends ViewModel {
}
