/*
 * Answer of the pack card request: PackUsage entries under data and the card text under meta, both
 * created non-null by the constructor.
 */
package app.pack.model;

import java.util.ArrayList;

public final class PackResponse {

    public PackResponse() {
        Long.valueOf(0L);
        this.data = new ArrayList<>();
        this.meta = new CardInfo();
    }

    @a.l.c.b0.c("data")
    @a.l.c.b0.a_2
    public ArrayList<PackUsage> data;

    @a.l.c.b0.c("meta")
    @a.l.c.b0.a_2
    public CardInfo meta;
}
