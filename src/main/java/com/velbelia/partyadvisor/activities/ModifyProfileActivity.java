/*
 * Edits the profile's name and saves it through ApiClient.updateProfile. onCreate fills the field
 * from the cached current user and wires save and back. On success the cached user is replaced
 * with the server's profile and the screen closes; on failure an alert explains the error and the
 * screen stays open.
 */
package com.velbelia.partyadvisor.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.network.ApiClient;
import app.profile.model.UserProfile;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.utils.PartyApplication;

/**
 * Shows the profile's name and saves a change of it through the server.
 */
public class ModifyProfileActivity extends AppCompatActivity {
    public EditText nameInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_profile);
        nameInput = findViewById(R.id.et_name);
        // With no cached user, the field starts empty.
        if (PartyApplication.currentUser != null) {
            nameInput.setText(PartyApplication.currentUser.name);
        }
        findViewById(R.id.b_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveProfile();
            }
        });
        findViewById(R.id.iv_back_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public final void saveProfile() {
        // The name is sent exactly as typed, including an empty string.
        ApiClient.updateProfile(PartyApplication.getIdHolder(this), nameInput.getText().toString(), new ParsedRequestListener<UserProfile>() {
            @Override
            public void onResponse(UserProfile profile) {
                // The cache is updated before finish, so screens that read currentUser see the new
                // name.
                PartyApplication.currentUser = profile;
                finish();
            }

            @Override
            public void onError(ANError error) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ModifyProfileActivity.this);
                builder.setTitle(R.string.modify_error_title);
                builder.setMessage(R.string.modify_profile_error);
                // A null listener lets the OK button just close the alert, leaving the form as it
                // was so the user can save again.
                builder.setPositiveButton(android.R.string.ok, null);
                builder.create().show();
            }
        });
    }
}
