// Stands in for vanniktech emoji's EmojiManager (renamed a.p.a.a_2): the state the app's own install code fills.
package a.p.a;

import a.p.a.j.b;
import a.p.a.j.c;

import com.vanniktech.emoji.EmojiManager;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public final class a_2 {
    public static final a_2 f = new a_2();

    /** Orders longer unicodes first, so the pattern prefers the longest emoji. */
    public static final Comparator<String> g = new Comparator<String>() {
        @Override
        public int compare(String first, String second) {
            return second.length() - first.length();
        }
    };

    /** Replaces emojis through the served EmojiManager. */
    public static final d_2 h = (context, text, emojiSize, defaultEmojiSize, fallback) ->
            EmojiManager.getInstance().replaceWithImages(context, text, emojiSize, defaultEmojiSize);

    public final Map<String, b> a_5 = new HashMap<>();
    public c[] b;
    public Pattern c;
    public Pattern d;
    public d_2 e;
}
