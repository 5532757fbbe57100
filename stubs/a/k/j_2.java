// Stands in for Facebook's FacebookButtonBase (renamed a.k.j_2), the base of its LoginButton: a tap logs in with the device's account.
package a.k;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.facebook.login.LoginManager;

import a.k.n0.d_2;
import a.k.o0.t;

public class j_2 extends Button {
    /** The request code a Facebook login result comes back under. */
    public static final int LOGIN_REQUEST = 0xface;
    private Fragment fragment;

    public j_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    /** registerCallback(manager, callback): the login result reaches callback through manager. */
    public void a(g_2 manager, final k_2<t> callback) {
        ((d_2) manager).a_5.put(LOGIN_REQUEST, new d_2.a_2() {
            @Override
            public void a(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    callback.a(new t(LoginManager.getInstance().current));
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    /** A tap logs in; the result comes back to the fragment as the login screen's activity result. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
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
