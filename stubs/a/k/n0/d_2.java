// Stands in for Facebook's CallbackManagerImpl (renamed a.k.n0.d_2): the callbacks waiting for activity results, by request code.
package a.k.n0;

import android.content.Intent;

import a.k.g_2;

import java.util.HashMap;
import java.util.Map;

public final class d_2 implements g_2 {
    public final Map<Integer, a_2> a_5 = new HashMap<>();

    /** getStaticCallback(requestCode): none is registered here. */
    public static a_2 a(Integer requestCode) {
        return null;
    }

    /** Callback. */
    public interface a_2 {
        void a(int resultCode, Intent data);
    }
}
