/*
 * One list entry of a pack card: an emoji and its text, both starting empty.
 */
package app.pack.model;

public final class Emoji {
    @a.l.c.b0.c("emoji")
    @a.l.c.b0.a_2
    public String emoji = "";

    @a.l.c.b0.c("text")
    @a.l.c.b0.a_2
    public String text = "";
}
