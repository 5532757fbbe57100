// Stand-in for Google Sign-In (not available here): the account the sign-in screen gives back; none unless a test sets one
package com.google.android.gms.auth.api.signin;

import android.content.Context;

public final class GoogleSignIn {
    private static GoogleSignInAccount testAccount;

    /** Test hook: the account the next sign-in answers with (null: no account). */
    public static void setTestAccount(GoogleSignInAccount account) {
        testAccount = account;
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        // options are ignored here; the library's client signs in with them.
        return new GoogleSignInClient(context);
    }

    public static GoogleSignInAccount signedInAccount() {
        return testAccount;
    }
}
