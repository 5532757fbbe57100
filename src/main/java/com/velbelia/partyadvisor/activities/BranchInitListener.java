/*
 * Logs how a Branch session start ended, under the tag BRANCH SDK: the referring parameters on
 * success, otherwise the error's message.
 */
package com.velbelia.partyadvisor.activities;

import android.util.Log;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

public final class BranchInitListener implements Branch.BranchReferralInitListener {
    @Override
    public final void onInitFinished(JSONObject referringParams, BranchError error) {
        Log.i("BRANCH SDK", error==null?referringParams.toString():error.getMessage());
    }

    /**
     * One shared listener; it keeps no state.
     */
    public static final BranchInitListener INSTANCE = new BranchInitListener();
}
