// Stands in for Facebook's LoginManager (renamed a.k.o0.q): no account on the device unless a test's own call sets one.
package a.k.o0;

import a.k.a_2;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public final class q {
    private static final q instance = new q();

    /** The Facebook account on the device, or null. */
    private JSONObject account;
    /** The token of the current login, or null. */
    public a_2 current;

    /** getInstance(). */
    public static q b() {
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
    public a_2 logIn() {
        current = account == null ? null : new a_2(UUID.randomUUID().toString(), account);
        return current;
    }

    /** logOut(). */
    public void a() {
        current = null;
    }
}
