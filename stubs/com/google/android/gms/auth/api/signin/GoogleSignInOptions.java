// Stand-in for Google Sign-In (not available here): GoogleSignInOptions, the options the sign-in is asked with
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;

import android.accounts.Account;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoogleSignInOptions {
    /** scopes: email, openid, games lite, games */
    public static final String o = "email";
    public static final String p = "openid";
    public static final String q = "games_lite";
    public static final String r = "games";

    /** DEFAULT_SIGN_IN */
    public static final GoogleSignInOptions s = new GoogleSignInOptions(3, new ArrayList<String>(), null, false,
            false, false, null, null, new HashMap<Integer, GoogleSignInOptionsExtensionParcelable>(), null);

    /** scopes */
    public final ArrayList<String> e_4;
    /** account */
    public final Account f;
    /** id token, server auth code and refresh-token code requested */
    public final boolean g;
    public final boolean h;
    public final boolean i;
    /** server client id, hosted domain, log session id */
    public final String j;
    public final String k;
    public final String m;
    /** extensions */
    public final ArrayList<GoogleSignInOptionsExtensionParcelable> l;

    public GoogleSignInOptions(int version, ArrayList<String> scopes, Account account, boolean idTokenRequested,
                               boolean serverAuthCodeRequested, boolean forceCodeForRefreshToken,
                               String serverClientId, String hostedDomain, Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions,
                               String logSessionId) {
        this.e_4 = scopes;
        this.f = account;
        this.g = idTokenRequested;
        this.h = serverAuthCodeRequested;
        this.i = forceCodeForRefreshToken;
        this.j = serverClientId;
        this.k = hostedDomain;
        this.l = new ArrayList<>(extensions.values());
        this.m = logSessionId;
    }

    /** The extensions by their place in the list. */
    public static Map<Integer, GoogleSignInOptionsExtensionParcelable> a(List<GoogleSignInOptionsExtensionParcelable> extensions) {
        Map<Integer, GoogleSignInOptionsExtensionParcelable> map = new HashMap<>();
        for (int n = 0; n < extensions.size(); n++) {
            map.put(n, extensions.get(n));
        }
        return map;
    }
}
