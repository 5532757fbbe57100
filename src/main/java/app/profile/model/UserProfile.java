/*
 * Profile of the signed-in user as returned by the profile calls in ApiClient. It holds name,
 * gender, birth date and email strings, an image value, a list of ProfilePhoto entries and a list
 * of favorite EventRef items.
 */
package app.profile.model;

import app.model.EventRef;

import java.util.ArrayList;
import java.util.List;

public final class UserProfile {
    @a.l.c.b0.c("name")
    @a.l.c.b0.a_2
    public String name = "";

    /**
     * Unlike the other strings, image has no default, so it is null until set.
     */
    @a.l.c.b0.c("image")
    @a.l.c.b0.a_2
    public String image;

    @a.l.c.b0.c("gender")
    @a.l.c.b0.a_2
    public String gender = "";

    @a.l.c.b0.c("profile_resource")
    @a.l.c.b0.a_2
    public List<ProfilePhoto> profileResources = new ArrayList<>();

    @a.l.c.b0.c("birth_date")
    @a.l.c.b0.a_2
    public String birthDate = "";

    @a.l.c.b0.c("favorites")
    @a.l.c.b0.a_2
    public List<? extends EventRef> favorites = new ArrayList<>();

    @a.l.c.b0.c("email")
    @a.l.c.b0.a_2
    public String email = "";

    /**
     * Exposes favorites as List<EventRef>; the wildcard type of the field on its own only allows
     * reading elements.
     */
    public final List<EventRef> getFavorites() {
        return (List<EventRef>) favorites;
    }
}
