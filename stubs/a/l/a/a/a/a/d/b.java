// Stand-in for Google Sign-In (not available here): GoogleSignInClient, the context and options the sign-in intent is made from
package a.l.a.a.a.a.d;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class b {
    public final Context a_5;
    public final GoogleSignInOptions c_3;

    public b(Context context, GoogleSignInOptions options) {
        this.a_5 = context;
        this.c_3 = options;
    }

    /** Which sign-in intent to use (1-based into i_2.a_5): the plain one. */
    public int c() {
        return 2;
    }
}
