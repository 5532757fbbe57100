// Stands in for a vanniktech emoji provider (renamed a.p.a.k.b); hands on to the served iOS provider.
package a.p.a.k;

import a.p.a.j.c;

import com.vanniktech.emoji.emoji.EmojiCategory;
import com.vanniktech.emoji.ios.IosEmojiProvider;

public final class b {
    /** getCategories(). */
    public c[] a() {
        EmojiCategory[] categories = new IosEmojiProvider().getCategories();
        c[] result = new c[categories.length];
        for (int i = 0; i < categories.length; i++) {
            result[i] = new c(categories[i]);
        }
        return result;
    }
}
