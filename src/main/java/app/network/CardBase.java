/*
 * Immutable base for card types, holding a title, subtitle and footer fixed by the constructor.
 */
package app.network;

public abstract class CardBase {
    public final String footer;
    public final String subtitle;
    public final String title;

    public CardBase(String title, String subtitle, String footer) {
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
    }
}
