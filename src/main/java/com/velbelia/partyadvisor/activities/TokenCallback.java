package com.velbelia.partyadvisor.activities;

import a.f.c.a_2;
import a.f.f.c;

import android.util.Log;

import j.d0;

public final class TokenCallback implements c {
    public final String token;

    @Override
    public void a(d0 response) {
        String message = "New Token: " + token;
        Log.d("StartActivity", message);
    }

    @Override
    public void a(a_2 anError) {
        String message = "Error: " + anError.d;
        Log.e("StartActivity", message);
    }

    public TokenCallback(String token) {
        this.token = token;
    }
}
