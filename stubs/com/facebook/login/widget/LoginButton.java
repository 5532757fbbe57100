// Stand-in for Facebook login (not available here): LoginButton, the renamed button base (a.k.j_2)
package com.facebook.login.widget;

import a.k.j_2;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

public class LoginButton extends j_2 {
    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The login here asks for no permissions. */
    public void setReadPermissions(List<String> permissions) {
    }
}
