/*
 * Sends a password change for the current user and reports the result. The save button reads both
 * fields when it is tapped and passes them, current password first, to ApiClient.changePassword
 * together with a callback built around this activity. The static handlers close the screen on
 * success or show an error alert on failure.
 */
package com.velbelia.partyadvisor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.network.ApiClient;
import app.ui.handlers.DismissDialogListener;
import app.ui.handlers.ModifyPasswordCallback;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;

/**
 * Changes the password: the current one confirms the new one.
 */
public class ModifyPasswordActivity extends AppCompatActivity {
    public EditText currentPasswordInput;
    public EditText newPasswordInput;

    /**
     * The handlers are static and take the activity, so a callback holding the activity can call
     * them from outside.
     */
    public static void onModifySuccess(ModifyPasswordActivity activity) {
        activity.finish();
    }

    public static void onModifyError(ModifyPasswordActivity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.modify_error_title);
        builder.setMessage(R.string.modify_password_error);
        // After a failure the screen stays open, so the user can correct the fields and save
        // again.
        builder.setPositiveButton(android.R.string.ok, new DismissDialogListener(activity));
        builder.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        currentPasswordInput = findViewById(R.id.et_password);
        newPasswordInput = findViewById(R.id.et_new_password);
        findViewById(R.id.b_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The fields are read when the tap happens, not when the activity is created, and
                // a new callback is made for each tap.
                ApiClient.changePassword(PartyApplication.getIdHolder(ModifyPasswordActivity.this),
                        currentPasswordInput.getText().toString(), newPasswordInput.getText().toString(),
                        new ModifyPasswordCallback(ModifyPasswordActivity.this));
            }
        });
        findViewById(R.id.iv_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
