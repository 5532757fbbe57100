// Stand-in for Google Sign-In (not available here): GoogleSignInAccount, the account a test signs in with
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    /** email */
    public final String g;
    /** display name */
    public final String n;
    /** id token */
    public final String f;

    public GoogleSignInAccount(String email, String displayName, String idToken) {
        this.g = email;
        this.n = displayName;
        this.f = idToken;
    }
}
