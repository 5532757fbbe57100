// Stand-in for Firebase messaging (not available here): FirebaseMessaging; subscribing to a topic succeeds
package a.l.b.p;

import a.l.a.a.k.g_2;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    /** getInstance */
    public static a_2 a() {
        return INSTANCE;
    }

    /** subscribeToTopic */
    public g_2<Void> a(String topic) {
        return new g_2<Void>(null, null);
    }
}
