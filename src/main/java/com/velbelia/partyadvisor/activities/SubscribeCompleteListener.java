package com.velbelia.partyadvisor.activities;

import a.l.a.a.k.c;
import a.l.a.a.k.g_2;

import android.util.Log;

public final class SubscribeCompleteListener<TResult> implements c<Void> {
    @Override
    public final void a(g_2<Void> task) {
        if (!task.d()) {
            Log.d("StartActivity", "Subscribe channel");
        }
    }

    public static final SubscribeCompleteListener INSTANCE = new SubscribeCompleteListener<>();
}
