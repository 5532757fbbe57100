// Stand-in for Firebase messaging (not available here): FirebaseMessaging; subscribing to a topic succeeds
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        // Always succeeds; Firebase's call reaches its servers and can fail.
        return Tasks.forResult(null);
    }
}
