/*
 * Hosts the sign-in flow in one container. onCreate puts the greeting there without a back-stack
 * entry, and the greeting reports the chosen option through the listener. The login form, the
 * blank register form, or the register form filled from a social account then replaces it with a
 * back-stack entry.
 */
package com.velbelia.partyadvisor.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.account.ui.GreetingFragment;
import app.account.ui.LoginFragment;
import app.account.ui.RegisterFragment;
import app.model.Summary;

import com.velbelia.partyadvisor.R;

/**
 * Shows the greeting, and on top of it the login or register form; back returns to the greeting.
 */
public class GreetingActivity extends AppCompatActivity implements GreetingFragment.GreetingAuthListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greeting);
        GreetingFragment greetingFragment = new GreetingFragment();
        // The listener is set on the instance itself rather than passed through arguments.
        greetingFragment.listener = this;
        // With no back-stack entry here, back from the greeting leaves the activity.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, greetingFragment).commit();
    }

    /**
     * 1 opens the login form, 2 the register form.
     */
    @Override
    public void onAuthOptionSelected(int option) {
        // Any option other than 1 opens the blank register form, with no summary.
        showForm(option == 1 ? new LoginFragment() : new RegisterFragment(null));
    }

    /**
     * A social account the server does not know: the register form, filled in with its name and
     * e-mail.
     */
    public final void a(Summary summary) {
        showForm(new RegisterFragment(summary));
    }

    private void showForm(Fragment fragment) {
        // The back-stack entry makes back pop the form and show the greeting again.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).addToBackStack(null).commit();
    }
}
