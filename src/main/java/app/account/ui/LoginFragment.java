/*
 * Shows the e-mail and password login form and wires its controls. Back leaves the screen. The
 * login button shows a blocking progress dialog and then issues the request with a LoginCallback
 * bound to this fragment. A touch on the background hides the keyboard, and the forgot-password
 * link opens RestorePasswordActivity with custom transitions. The progress dialog is kept in a
 * field so the callback can close it or pass it on.
 */
package app.account.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.model.IdHolder;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.activities.RestorePasswordActivity;
import com.google.android.material.textfield.TextInputEditText;

public class LoginFragment extends Fragment {
    // UI references
    public TextInputEditText emailInput;
    public TextInputEditText passwordInput;
    public ProgressDialog progressDialog;

    public LoginFragment() {
    }

    /**
     * Static accessor that LoginCallback uses to hand the dialog from the latest login tap to
     * LoginFlow.
     */
    public static ProgressDialog getProgressDialog(LoginFragment f) {
        return f.progressDialog;
    }

    public final void hideKeyboard() {

        // A missing activity or a missing focused view (getCurrentFocus returns null) throws
        // inside the try and is only logged, so these cases are not fatal.
        try {
            InputMethodManager mgr = (InputMethodManager) getActivity()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            mgr.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
                    0);
        } catch(Exception e) {
            Log.e("KeyBoardUtil", e.toString(), e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container,
                false);

        emailInput = view.findViewById(R.id.et_mail);
        passwordInput = view.findViewById(R.id.et_password);

        View backButton = view.findViewById(R.id.iv_back_button);
        backButton.setOnClickListener(v -> {
            hideKeyboard();
            Activity activity = getActivity();
            if (activity != null) {
                activity.onBackPressed();
            }
        });

        Button loginButton = view.findViewById(R.id.b_login);
        loginButton.setOnClickListener(v -> {
            hideKeyboard();

            // A new, non-cancelable dialog is made on each tap. It must exist before the callback
            // is built, because LoginCallback dismisses this field on error.
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setMessage(getString(R.string.talking_cloud));
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();

            String email = emailInput.getText().toString();
            String password = passwordInput.getText().toString();

            LoginCallback response = new LoginCallback(this);

            a.f.a.a_2.g_2 request = a.e.a.a.a_2.b(
                    "https://api.service.example/api/user/login",
                    "Authorization",
                    "YOUR_AUTHORIZATION_TOKEN"
            );

            request.j.put("email", email);

            a.e.a.a.a_2.a(request.j, "password", password, request)
                    .a(IdHolder.class, response);
        });


        LinearLayout background = view.findViewById(R.id.ll_view);
        // Returning true consumes the touch, so taps on the background only close the keyboard.
        background.setOnTouchListener((view1, motionEvent) -> {
            hideKeyboard();
            return true;
        });

        TextView forgotPassword = view.findViewById(R.id.tv_restore_password);
        forgotPassword.setOnClickListener(v -> {
            // The transition override is applied right after starting the activity, so the enter
            // and exit animators replace the default animation.
            startActivity(new Intent(getActivity(), RestorePasswordActivity.class), null);
            Activity activity = getActivity();
            if (activity != null) {
                activity.overridePendingTransition(R.animator.enter, R.animator.exit);
            }
        });

        return view;
    }
}
