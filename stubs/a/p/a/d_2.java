// Stands in for vanniktech emoji's EmojiReplacer (renamed a.p.a.d_2).
package a.p.a;

import com.vanniktech.emoji.EmojiReplacer;

public interface d_2 extends EmojiReplacer {
}
