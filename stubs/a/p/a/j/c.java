// Stands in for vanniktech emoji's EmojiCategory (renamed a.p.a.j.c); reads the served one.
package a.p.a.j;

import com.vanniktech.emoji.emoji.Emoji;
import com.vanniktech.emoji.emoji.EmojiCategory;

public final class c {
    private final EmojiCategory category;

    public c(EmojiCategory category) {
        this.category = category;
    }

    /** getEmojis(). */
    public b[] a() {
        Emoji[] emojis = category.getEmojis();
        b[] result = new b[emojis.length];
        for (int i = 0; i < emojis.length; i++) {
            result[i] = new b(emojis[i]);
        }
        return result;
    }
}
