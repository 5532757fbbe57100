/*
 * Routes clicks on the four greeting buttons to GreetingFragment. The action value picks the
 * behaviour, and target must be that fragment or the casts fail. Actions 0 and 1 report auth
 * option 1 or 2 to the fragment's listener. Action 2 shows the progress dialog and clicks the
 * Facebook login button. Action 3 shows the progress dialog and starts the Google sign-in screen,
 * whose result comes back to the fragment's onActivityResult.
 */
package app.account.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public final class GreetingClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public GreetingClickListener(int action, Object target) {
        this.action=action;
        this.target=target;
    }


    @Override
    public final void onClick(View view) {
        GoogleSignInClient client;

        switch(this.action) {
            case 0:
                // A missing listener throws a NullPointerException instead of silently dropping
                // the click.
                if (((GreetingFragment)this.target).listener == null) {
                    Intrinsics.throwNpe();

                    throw null;
                }

                ((GreetingFragment) this.target).listener.onAuthOptionSelected(1);
                return;

            case 1:
                if (((GreetingFragment)this.target).listener == null) {
                    Intrinsics.throwNpe();

                    throw null;
                }

                ((GreetingFragment) this.target).listener.onAuthOptionSelected(2);
                return;

            case 2:
                GreetingFragment.showProgressFor((GreetingFragment)this.target);
                Button facebookButton = ((GreetingFragment) this.target).facebookButton;
                if (facebookButton != null) {
                    facebookButton.performClick();

                }
                return;

            case 3:
                GreetingFragment.showProgressFor((GreetingFragment)this.target);
                client = ((GreetingFragment)this.target).googleClient;
                if (client == null) {
                    Intrinsics.throwNpe();

                    throw null;
                }

                Intent signInIntent = client.getSignInIntent();

                ((GreetingFragment)this.target).startActivityForResult(signInIntent, ((GreetingFragment)this.target).googleRequestCode, null);
                return;

            default:
                // Any action outside 0 to 3 throws a NullPointerException.
                throw null;
        }
    }
}
