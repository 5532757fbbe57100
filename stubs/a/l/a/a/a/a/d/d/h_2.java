// Stand-in for Google Sign-In (not available here): makes the sign-in intent and reads its result, which carries the test's account or a failure
package a.l.a.a.a.a.d.d;

import a.l.a.a.a.a.d.c;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

public final class h_2 {
    public static final Logger a = new Logger();

    /** The intent of the sign-in screen. */
    public static Intent a(Context context, GoogleSignInOptions options) {
        return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN").setPackage(context.getPackageName());
    }

    /** getSignInResultFromIntent: the test's account, or a failure when there is none. */
    public static c a(Intent data) {
        GoogleSignInAccount account = GoogleSignIn.signedInAccount();
        return new c(account, account != null ? new Status(0) : Status.i);
    }

    public static final class Logger {
        public void a(String message) {
            Log.d("GoogleSignIn", message);
        }
    }
}
