// Stands in for vanniktech emoji's Emoji (renamed a.p.a.j.b); reads the served one.
package a.p.a.j;

import com.vanniktech.emoji.emoji.Emoji;

import java.util.ArrayList;
import java.util.List;

public final class b {
    /** The variants (skin tones) of this emoji. */
    public final List<b> f = new ArrayList<>();
    private final Emoji emoji;

    public b(Emoji emoji) {
        this.emoji = emoji;
        for (Emoji variant : emoji.getVariants()) {
            f.add(new b(variant));
        }
    }

    /** getUnicode(). */
    public String a() {
        return emoji.getUnicode();
    }
}
