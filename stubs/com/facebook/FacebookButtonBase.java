// Stands in for Facebook's FacebookButtonBase, the base of its LoginButton: a tap logs in with the device's account.
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.facebook.login.LoginManager;

public class FacebookButtonBase extends Button {
    /** The request code a Facebook login result comes back under. */
    public static final int LOGIN_REQUEST = 0xface;
    private Fragment fragment;

    public FacebookButtonBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /** A tap logs in; the result comes back to the fragment as the login screen's activity result. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        // Logs in at once and shows no screen, unlike the SDK, which starts a login activity and
        // gets its result back later.
        final int resultCode = LoginManager.getInstance().logIn() != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fragment != null) {
                    fragment.onActivityResult(LOGIN_REQUEST, resultCode, new Intent());
                }
            }
        });
        return handled;
    }
}
