// Stand-in for Google Sign-In (not available here): Auth, whose sign-in result carries the test's account or a failure
package com.google.android.gms.auth.api;

import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInApi;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.Status;

public final class Auth {
    public static final GoogleSignInApi GoogleSignInApi = new GoogleSignInApi() {
        @Override
        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            // data is ignored and the result comes from the test account, where the library reads
            // it from the intent.
            GoogleSignInAccount account = GoogleSignIn.signedInAccount();
            return new GoogleSignInResult(account, account != null ? new Status(0) : Status.RESULT_INTERNAL_ERROR);
        }
    };
}
