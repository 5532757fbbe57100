/*
 * Card text of a pack answer, held in PackResponse.meta: title, subtitle, remember, note and
 * button strings plus a list of Emoji entries. All fields start as empty strings or an empty list.
 */
package app.pack.model;

import java.util.ArrayList;
import java.util.List;

public final class CardInfo {
    @a.l.c.b0.c("title")
    @a.l.c.b0.a_2
    public String title = "";

    @a.l.c.b0.c("subtitle")
    @a.l.c.b0.a_2
    public String subtitle = "";

    @a.l.c.b0.c("remember")
    @a.l.c.b0.a_2
    public String remember = "";

    @a.l.c.b0.c("list")
    @a.l.c.b0.a_2
    public List<Emoji> items = new ArrayList<>();

    @a.l.c.b0.c("note")
    @a.l.c.b0.a_2
    public String note = "";

    @a.l.c.b0.c("button")
    @a.l.c.b0.a_2
    public String button = "";
}
