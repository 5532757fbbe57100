/*
 * Handles the reply to a registration request from RegisterFragment. A reply with no user id shows
 * a full-screen message dialog built from the check-email strings; its action button opens the
 * mail app. A reply that carries an id goes straight on to complete the login. Errors close the
 * progress dialog and show one of two alerts.
 */
package app.account.ui;

import app.model.IdHolder;
import app.network.LoginFlow;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.velbelia.partyadvisor.R;

import androidx.appcompat.app.AlertDialog;

public class RegisterCallback implements ParsedRequestListener<IdHolder> {
    public final RegisterFragment registerFragment;

    public RegisterCallback(RegisterFragment registerFragment) {
        this.registerFragment = registerFragment;
    }

    @Override
    public void onResponse(IdHolder data) {
        // A null reply, a null id and an empty id all take this branch; only a non-empty id is
        // treated as a signed-in user.
        if (data == null || data.id == null || data.id.isEmpty()) {
            registerFragment.progressDialog.dismiss();
            if (registerFragment.host == null) {
                // The dialog fragment is built once and kept on the register fragment, so a
                // repeated reply reuses that same host instead of creating another.
                registerFragment.host = new MessageDialogFragment(new RegisterDialogData(
                        registerFragment,
                        registerFragment.getString(R.string.check_email),
                        registerFragment.getString(R.string.registration_complete_message),
                        registerFragment.getString(R.string.open_mail)
                    )
                );
            }
            androidx.fragment.app.FragmentActivity registerFragmentActivity = registerFragment.getActivity();
            // The dialog is shown only when getActivity() returned non-null.
            if(registerFragmentActivity != null) {
                registerFragment.host.show(registerFragmentActivity.getSupportFragmentManager(), "RegisterFragment_show");
            }
        } else {
            // The progress dialog is left open here and handed to LoginFlow together with the
            // activity.
            new LoginFlow(registerFragment.getActivity(), registerFragment.progressDialog).completeLogin(data);
        }
    }

    @Override
    public void onError(ANError error) {
        error.printStackTrace();
        registerFragment.progressDialog.dismiss();
        // Status 403 gets the user-already-exists alert; every other error code gets the generic
        // registration error, which has a title.
        if(error.getErrorCode() == 403) {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(registerFragment.getActivity());
            alertBuilder.setMessage(R.string.registration_user_already_exists);

            alertBuilder.setPositiveButton(android.R.string.ok, new RegisterOkListener(registerFragment));

            alertBuilder.create().show();
        } else {
            AlertDialog.Builder alertBuilder = new AlertDialog.Builder(registerFragment.getActivity());
            alertBuilder.setTitle(R.string.register_title_error);
            alertBuilder.setMessage(R.string.register_message_error);

            alertBuilder.setPositiveButton(android.R.string.ok, new RegisterErrorOkListener(registerFragment));

            alertBuilder.create().show();
        }
    }
}
