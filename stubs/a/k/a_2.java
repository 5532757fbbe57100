// Stands in for Facebook's AccessToken (renamed a.k.a_2), a sign-in service that cannot be had here: the token of the account signed in on the device.
package a.k;

import org.json.JSONObject;

public final class a_2 {
    /** The token string. */
    public final String h;
    /** The profile the Graph "me" request answers with. */
    final JSONObject profile;

    public a_2(String token, JSONObject profile) {
        this.h = token;
        this.profile = profile;
    }
}
