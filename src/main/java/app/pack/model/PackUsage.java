/*
 * One slot of a pack, with uses and total counts and current and done flags. The fields are boxed
 * types, so they can hold null, but the constructor sets them to 0 and false.
 */
package app.pack.model;

public final class PackUsage {

    public PackUsage() {
        this.uses = 0;
        this.total = 0;
        this.current = false;
        this.done = false;
        Boolean.valueOf(false);
    }

    @a.l.c.b0.c("uses")
    @a.l.c.b0.a_2
    public Integer uses;

    @a.l.c.b0.c("total")
    @a.l.c.b0.a_2
    public Integer total;

    @a.l.c.b0.c("current")
    @a.l.c.b0.a_2
    public Boolean current;

    @a.l.c.b0.c("done")
    @a.l.c.b0.a_2
    public Boolean done;
}
