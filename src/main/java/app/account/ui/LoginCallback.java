/*
 * Turns the result of the login request into UI steps for a LoginFragment. A failure closes the
 * fragment's progress dialog and shows an error alert. A success casts the data to IdHolder and
 * passes it to LoginFlow with that same dialog.
 */
package app.account.ui;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.model.IdHolder;
import app.network.LoginFlow;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.velbelia.partyadvisor.R;

/**
 * Callback managing results from the login request
 */
public class LoginCallback implements ParsedRequestListener {

    public final LoginFragment fragment;

    public LoginCallback(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ANError response) {
        // The fragment must have created progressDialog before the request started, since it is
        // dismissed here without a null check.
        fragment.progressDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle(R.string.login_title_error);
        builder.setMessage(R.string.login_message_error);
        builder.setPositiveButton(android.R.string.ok, new DismissClickListener(fragment));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onResponse(Object data) {
        IdHolder idHolder = (IdHolder) data;

        FragmentActivity activity = fragment.getActivity();
        // A fragment that is already detached has no activity, and then the result is dropped.
        if (activity != null) {
            LoginFlow flow = new LoginFlow(activity, LoginFragment.getProgressDialog(fragment));
            flow.completeLogin(idHolder);
        }
    }
}
