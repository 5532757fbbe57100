package com.velbelia.partyadvisor.activities;

import android.util.Log;

import g.a.b.d_2;
import g.a.b.f_2;

import org.json.JSONObject;

public final class BranchInitListener implements d_2.d_3 {
    @Override
    public final void a(JSONObject referringParams, f_2 error) {
        Log.i("BRANCH SDK", error==null?referringParams.toString():error.a_5);
    }

    public static final BranchInitListener INSTANCE = new BranchInitListener();
}
