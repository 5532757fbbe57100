package app.account.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

/**
 * One listener class serves four buttons, chosen by action: 0 login, 1 register, 2 Facebook, 3
 * Google. target must be a GreetingFragment in every case.
 */
public final class GreetingClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public GreetingClickListener(int action, Object target) {
        this.action=action;
        this.target=target;
    }


    @Override
    public final void onClick(View view) {
        a.l.a.a.a.a.d.b client;

        switch(this.action) {
            case 0:
                // listener must be set before the buttons are clicked, or the click throws.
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
                // The progress dialog opens first. The Facebook result later closes it, or
                // showError does.
                GreetingFragment.showProgressFor((GreetingFragment)this.target);
                Button facebookButton = ((GreetingFragment) this.target).facebookButton;
                if (facebookButton != null) {
                    // The custom button forwards to the real LoginButton, which runs the Facebook
                    // login with the permissions set in the fragment.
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

                Intent signInIntent;
                Context ctx;
                // client.c() is 1-based here, hence the -1 when indexing the table. The table
                // entry picks the intent variant: fallback, standard, or no-implementation.
                switch(a.l.a.a.a.a.d.i_2.a_5[client.c() - 1]) {
                    case 1: {
                        GoogleSignInOptions options = client.c_3;
                        ctx = client.a_5;
                        a.l.a.a.a.a.d.d.h_2.a.a("getFallbackSignInIntent()");
                        Intent fallbackIntent = a.l.a.a.a.a.d.d.h_2.a(ctx, options);
                        fallbackIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                        signInIntent = fallbackIntent;
                        break;
                    }
                    case 2:
                        ctx = client.a_5;
                        signInIntent = a.l.a.a.a.a.d.d.h_2.a(ctx, client.c_3);
                        break;
                    default: {
                        GoogleSignInOptions options = client.c_3;
                        ctx = client.a_5;
                        a.l.a.a.a.a.d.d.h_2.a.a("getNoImplementationSignInIntent()");
                        Intent intent = a.l.a.a.a.a.d.d.h_2.a(ctx, options);
                        intent.setAction("com.google.android.gms.auth.NO_IMPL");
                        signInIntent = intent;
                    }
                }

                ((GreetingFragment)this.target).startActivityForResult(signInIntent, ((GreetingFragment)this.target).googleRequestCode, null);
                return;

            default:
                // Any action outside 0 to 3 throws.
                throw null;
        }
    }
}
