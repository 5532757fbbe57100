/*
 * Immutable summary of a name, a subtitle, a count and a note.
 */
package app.model;

public class Summary {
    public final String name;
    public final String subtitle;
    public final Integer count;
    public final String note;

    public Summary(final String name, final String subtitle, final Integer count, final String note) {
        super();
        this.name = name;
        this.subtitle = subtitle;
        // A null or empty subtitle forces count to 0, so subtitle "" with count 7 stores 0;
        // otherwise count is kept as given, even null.
        final boolean empty = subtitle == null || subtitle.isEmpty();
        this.count = empty ? Integer.valueOf(0) : count;
        this.note = note;
    }

}
