// Stand-in for Google Sign-In (not available here): GoogleSignInOptions, the options the sign-in is asked with, and their Builder
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

public class GoogleSignInOptions {
    private static final String EMAIL = "email";
    private static final String OPENID = "openid";
    private static final String GAMES_LITE = "games_lite";
    private static final String GAMES = "games";

    /** No scopes, no account and no ID token. */
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(new ArrayList<String>(), null, false, null);

    /**
     * Scope names are kept as plain strings here, where the library keeps Scope objects;
     * DEFAULT_SIGN_IN holds none here, while the library's default asks for the user's id and
     * basic profile.
     */
    final ArrayList<String> scopes;
    final Account account;
    final boolean idTokenRequested;
    final String serverClientId;

    private GoogleSignInOptions(ArrayList<String> scopes, Account account, boolean idTokenRequested, String serverClientId) {
        this.scopes = scopes;
        this.account = account;
        this.idTokenRequested = idTokenRequested;
        this.serverClientId = serverClientId;
    }

    public static final class Builder {
        private final Set<String> scopes;
        private final Account account;
        private boolean idTokenRequested;
        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            Objects.requireNonNull(options, "null reference");
            scopes = new HashSet<>(options.scopes);
            account = options.account;
            idTokenRequested = options.idTokenRequested;
            serverClientId = options.serverClientId;
        }

        /** Asks for an ID token for this server client id; options can carry one client id only. */
        public Builder requestIdToken(String clientId) {
            if (clientId == null || clientId.isEmpty()) {
                throw new IllegalArgumentException("Given String is empty or null");
            }
            if (serverClientId != null && !serverClientId.equals(clientId)) {
                throw new IllegalArgumentException("two different server client ids provided");
            }
            idTokenRequested = true;
            serverClientId = clientId;
            return this;
        }

        public Builder requestEmail() {
            scopes.add(EMAIL);
            return this;
        }

        /** Games drops games lite; OpenID is added when there is no account or any scope remains. */
        public GoogleSignInOptions build() {
            if (scopes.contains(GAMES) && scopes.contains(GAMES_LITE)) {
                scopes.remove(GAMES_LITE);
            }
            if (account == null || !scopes.isEmpty()) {
                scopes.add(OPENID);
            }
            return new GoogleSignInOptions(new ArrayList<>(scopes), account, idTokenRequested, serverClientId);
        }
    }
}
