// Stands in for Facebook's LoginResult (renamed a.k.o0.t).
package a.k.o0;

import a.k.a_2;

public final class t {
    /** The access token. */
    public final a_2 a;

    public t(a_2 accessToken) {
        this.a = accessToken;
    }
}
