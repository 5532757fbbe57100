/*
 * Lets a user ask for a password reset. The send button hides the soft keyboard, reads the e-mail
 * field, and passes that text to ApiClient.sendReminder together with a PasswordResetCallback
 * built on this activity. Static helpers and two alert methods let code holding the activity hide
 * the keyboard and show OK-only messages, built either from a string or from string resources.
 */
package com.velbelia.partyadvisor.activities;

import app.ui.handlers.PasswordResetCallback;
import app.network.ApiClient;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;


import com.velbelia.partyadvisor.R;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class RestorePasswordActivity extends AppCompatActivity {

    public EditText mailField;

    @Override
    public void onBackPressed() {
        finish();
        // Back and the back icon both finish with the reverse enter and exit animations.
        overridePendingTransition(R.animator.enter_reverse, R.animator.exit_reverse);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restore_password);
        mailField = (EditText) findViewById(R.id.et_mail);
        ImageView backIcon = findViewById(R.id.iv_back_button);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        Button buttonSend = findViewById(R.id.b_restore_password);
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissKeyboard(RestorePasswordActivity.this);
                // The text is sent exactly as typed; an empty field sends an empty string.
                String mail = mailField.getText().toString();
                ApiClient.sendReminder(mail, new PasswordResetCallback(RestorePasswordActivity.this));
            }
        });

    }

    /**
     * Uses the e-mail field's window token. Any exception, such as a null service, is logged
     * rather than thrown, so the keyboard simply stays up.
     */
    public final void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(
                    Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(
                    mailField.getWindowToken(), 0);
        } catch (Exception e) {
            Log.e("KeyBoardUtil", e.toString(), e);
        }
    }

    /**
     * Static entry point that hides the keyboard for a given activity.
     */
    public static void dismissKeyboard(RestorePasswordActivity aContext) {
        aContext.hideKeyboard();
    }

    /**
     * OK-only alert with a resource title and a plain string message; OK just dismisses it.
     */
    public final void showMessage(int title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Static entry point that sends two resource ids to showMessageRes.
     */
    public static void showMessageFor(RestorePasswordActivity aContext, int title, int message) {
        aContext.showMessageRes(title, message);
    }

    /**
     * Same dialog as showMessage, but the message also comes from a string resource.
     */
    public final void showMessageRes(int title, int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
