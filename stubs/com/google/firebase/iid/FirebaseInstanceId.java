// Stand-in for Firebase instance id (not available here): FirebaseInstanceId, handing out a push token made on this device (a random UUID for the process)
package com.google.firebase.iid;

import a.l.a.a.k.g_2;
import a.l.b.m.a_2;
import a.l.b.m.w0;

import java.util.UUID;

public final class FirebaseInstanceId {
    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    /** getInstance */
    public static FirebaseInstanceId l() {
        return INSTANCE;
    }

    /** getInstanceId */
    public g_2<a_2> a() {
        return new g_2<a_2>(new w0(token), null);
    }

    /** getToken */
    public String b() {
        return token;
    }
}
