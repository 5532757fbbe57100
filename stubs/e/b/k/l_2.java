// Stands in for androidx.appcompat.app.AppCompatActivity under its renamed name l_2.
package e.b.k;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class l_2 extends AppCompatActivity {

    /** setSupportActionBar. */
    public void a(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /** The up arrow reaches the renamed hook that the subclasses override. */
    @Override
    public boolean onSupportNavigateUp() {
        return u();
    }

    /** onSupportNavigateUp. */
    public boolean u() {
        return super.onSupportNavigateUp();
    }
}
