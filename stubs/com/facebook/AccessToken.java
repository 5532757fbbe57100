// Stands in for Facebook's AccessToken, a sign-in service that cannot be had here: the token of the account signed in on the device.
package com.facebook;

import org.json.JSONObject;

public final class AccessToken {
    private final String token;
    private final JSONObject profile;

    /**
     * The SDK's constructor takes application id, user id and permissions; this one takes a
     * profile.
     */
    public AccessToken(String token, JSONObject profile) {
        this.token = token;
        this.profile = profile;
    }

    public String getToken() {
        return token;
    }

    /** The profile the Graph "me" request answers with. */
    public JSONObject profile() {
        return profile;
    }
}
