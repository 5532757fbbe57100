/*
 * One profile image entry: its URL, starting empty, and whether it is the principal image.
 */
package app.profile.model;

public final class ProfilePhoto {
    @a.l.c.b0.c("url")
    @a.l.c.b0.a_2
    public String url = "";

    @a.l.c.b0.c("principal")
    @a.l.c.b0.a_2
    public boolean principal;
}
