/*
 * Completion listener for a topic subscription that logs only when the task did not succeed;
 * INSTANCE is one shared copy.
 */
package com.velbelia.partyadvisor.activities;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class SubscribeCompleteListener<TResult> implements OnCompleteListener<Void> {
    @Override
    public final void onComplete(Task<Void> task) {
        if (!task.isSuccessful()) {
            Log.d("StartActivity", "Subscribe channel");
        }
    }

    public static final SubscribeCompleteListener INSTANCE = new SubscribeCompleteListener<>();
}
