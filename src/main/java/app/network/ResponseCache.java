/*
 * Process-wide cache of objects by string key, reached through INSTANCE or
 * companion.getInstance(). Each entry stays valid for five seconds. put records the time and
 * stores the value. get returns it while fresh and evicts it once older. Both synchronize on the
 * same instance, so a timestamp and its value are read and written together.
 */
package app.network;

import android.util.LruCache;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public final class ResponseCache {

    public static final Companion companion = new Companion(null);

    public static final ResponseCache INSTANCE = new ResponseCache();

    public HashMap<String, Long> timestamps = new HashMap<>();
    public final LruCache<String, Object> cache;
    public final long ttlMillis;

    /**
     * A key with no timestamp returns null even if the cache holds it. Example: stored at 1000 ms,
     * a get at 6000 returns the value (5000 is not over 5000), and one at 6001 returns null. The
     * cast is unchecked, so a wrong T fails at the caller.
     */
    public final synchronized <T> T get(String key) {
        Long timestamp = this.timestamps.get(key);
        if (timestamp != null) {
            // entries stored more than ttlMillis ago count as missing
            if (System.currentTimeMillis() - timestamp > this.ttlMillis) {
                this.cache.remove(key);
                return null;
            }
            return (T) this.cache.get(key);
        }
        return null;
    }

    public final void put(String key, Object element) {
        synchronized (this) {
            timestamps.put(key, System.currentTimeMillis());
            cache.remove(key);
            cache.put(key, element);
        }
    }

    public ResponseCache() {
        // LruCache without an overridden sizeOf counts each entry as one, so this bound is a
        // number of entries.
        this.cache = new LruCache<>(4194304);
        this.ttlMillis = TimeUnit.SECONDS.toMillis(5);
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }

        public final ResponseCache getInstance() {
            return ResponseCache.INSTANCE;
        }
    }
}
