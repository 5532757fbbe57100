// Stands in for Facebook's LoginResult (renamed a.k.o0.t).
package a.k.o0;

import com.facebook.AccessToken;

public final class t {
    /** The access token. */
    public final AccessToken a;

    public t(AccessToken accessToken) {
        this.a = accessToken;
    }
}
