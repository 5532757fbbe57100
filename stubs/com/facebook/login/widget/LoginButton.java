// Stands in for Facebook's LoginButton: logs in with the device's account and hands the result to the registered callback.
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;

import com.facebook.CallbackManager;
import com.facebook.FacebookButtonBase;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.List;

public class LoginButton extends FacebookButtonBase {
    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The login here asks for no permissions. */
    public void setReadPermissions(List<String> permissions) {
    }

    /** The login result reaches callback through manager. */
    public void registerCallback(CallbackManager manager, final FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) manager).registerCallback(LOGIN_REQUEST, new CallbackManagerImpl.Callback() {
            @Override
            public boolean onActivityResult(int resultCode, Intent data) {
                // Any result other than OK gives onCancel, and onError is never called, while the
                // SDK reports failures through onError.
                if (resultCode == Activity.RESULT_OK) {
                    callback.onSuccess(new LoginResult(LoginManager.getInstance().current));
                } else {
                    callback.onCancel();
                }
                return true;
            }
        });
    }
}
