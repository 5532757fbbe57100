// Stands in for Facebook's LoginManager: no account on the device unless a test's own call sets one.
package com.facebook.login;

import com.facebook.AccessToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class LoginManager {
    private static final LoginManager instance = new LoginManager();

    /** The Facebook account on the device, or null. */
    private JSONObject account;
    /** The token of the current login, or null. */
    public AccessToken current;

    public static LoginManager getInstance() {
        return instance;
    }

    /** For tests: puts a Facebook account with this name and e-mail on the device (null name: none; null e-mail: an account without one). */
    public void setAccount(String name, String email) {
        if (name == null) {
            account = null;
            return;
        }
        try {
            account = new JSONObject().put("id", UUID.randomUUID().toString())
                    .put("name", name).put("email", email);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Logs in with the device's account: its new token, or null when there is none. */
    public AccessToken logIn() {
        // The user is asked nothing and the token is made at once, unlike the SDK, whose login
        // shows a screen.
        current = account == null ? null : new AccessToken(UUID.randomUUID().toString(), account);
        return current;
    }

    public void logOut() {
        current = null;
    }
}
