// Stands in for androidx.databinding.adapters.TextViewBindingAdapter under its renamed name, for setText.
package d.a.b.a;

import android.text.Spanned;
import android.widget.TextView;

public final class a_2 {

    /** setText: leaves the view alone when the text has not changed. */
    public static void a(TextView view, CharSequence text) {
        CharSequence old = view.getText();
        if (text == old || (text == null && old.length() == 0)) {
            return;
        }
        if (text != null && !(text instanceof Spanned) && text.toString().contentEquals(old)) {
            return;
        }
        view.setText(text);
    }
}
