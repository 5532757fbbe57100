// Stand-in for Google Sign-In (not available here): GoogleSignInResult, the account and the status of a sign-in
package a.l.a.a.a.a.d;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

public class c {
    private final GoogleSignInAccount account;
    public final Status d;

    public c(GoogleSignInAccount account, Status status) {
        this.account = account;
        this.d = status;
    }

    /** getSignInAccount */
    public GoogleSignInAccount b() {
        return account;
    }
}
