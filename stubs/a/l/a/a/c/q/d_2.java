// Stand-in for a merged helper class (Play services tasks, Kotlin collection helpers): each member hands on to the class that does the work
package a.l.a.a.c.q;

import a.l.a.a.k.g_2;

import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class d_2 {
    /** Tasks.forException */
    public static <T> g_2<T> a(Exception error) {
        return new g_2<>(null, error);
    }

    /** Tasks.forResult */
    public static <T> g_2<T> b(T result) {
        return new g_2<>(result, null);
    }

    /** checkNotNull */
    public static <T> T a(T value, String message) {
        return Objects.requireNonNull(value, message);
    }

    /** first */
    public static <T> T a(List<? extends T> list) {
        return CollectionsKt.first(list);
    }

    /** firstOrNull */
    public static <T> T b(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** toList */
    public static <T> List<T> a(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    /** collectionSizeOrDefault */
    public static int a(Iterable<?> items, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(items, defaultSize);
    }

    /** joinToString with the separator only (the other arguments take their defaults) */
    public static String a(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix,
                           int limit, CharSequence truncated, Object transform, int defaults) {
        return CollectionsKt.joinToString(items, separator, "", "", -1, "...", null);
    }
}
