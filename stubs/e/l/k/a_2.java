// Stands in for the listener of androidx.databinding.adapters.CompoundButtonBindingAdapter under its renamed name a_2.
package e.l.k;

import android.widget.CompoundButton;

import e.l.g_2;

public final class a_2 implements CompoundButton.OnCheckedChangeListener {
    private final CompoundButton.OnCheckedChangeListener listener;
    private final g_2 inverse;

    public a_2(CompoundButton.OnCheckedChangeListener listener, g_2 inverse) {
        this.listener = listener;
        this.inverse = inverse;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (listener != null) {
            listener.onCheckedChanged(button, checked);
        }
        inverse.a();
    }
}
