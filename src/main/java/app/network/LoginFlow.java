package app.network;

import app.model.IdHolder;

import a.k.o0.q;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;
import com.google.firebase.iid.FirebaseInstanceId;

import j.d0;

public class LoginFlow {

    public final Activity activity;
    public final ProgressDialog progressDialog;

    /**
     * The id is stored before the profile is fetched, so later lookups of the id succeed.
     */
    public void completeLogin(IdHolder id) {
        PartyApplication.a(id, this.activity);
        ApiClient.fetchProfile(id, new ProfileLoadCallback(this));
        // Push registration is best effort. Failures in token lookup or the request are swallowed,
        // and login proceeds.
        try {
            String token = FirebaseInstanceId.l().b();
            if (token != null) {
                ApiClient.registerPush(id, token, new a.f.f.c() {
                    @Override
                    public void a(d0 response) {
                    }

                    @Override
                    public void a(a.f.c.a_2 e) {
                    }
                });
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Does nothing when the flow was built without a dialog.
     */
    public final void dismissProgress() {
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * The progress dialog is dismissed before the error dialog is shown.
     */
    public final void showLoginError() {
        q.b().a();
        dismissProgress();
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.greeting_fb_title_error);
        builder.setMessage(R.string.greeting_fb_description_error);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    public LoginFlow(Activity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }
}
