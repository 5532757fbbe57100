/*
 * Hosts SettingsFragment under a toolbar that has a back-arrow icon and the settings title. The
 * toolbar's up button and system back both go through onBackPressed, which calls
 * SettingsHook.onSettingsClosed before finishing, so that hook runs whichever way the user leaves.
 */
package com.velbelia.partyadvisor.activities;

import com.mikepenz.iconics.IconicsDrawable;

import app.account.ui.SettingsFragment;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.velbelia.partyadvisor.R;
import com.mikepenz.iconics.typeface.library.ionicons.Ionicons;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

public final class SettingsActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        SettingsHook.onSettingsClosed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The Ionicons arrow is sized for the action bar and set on the toolbar before the toolbar
        // becomes the support action bar.
        IconicsDrawable icon = new IconicsDrawable(this, Ionicons.Icon.ion_ios_arrow_back);
        icon.actionBar();
        toolbar.setNavigationIcon(icon);

        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        // getSupportActionBar can return null, so the up flags and title are set only when a bar
        // exists.
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowHomeEnabled(true);
            supportActionBar.setHomeButtonEnabled(true);

            String string = getString(R.string.settings);
            supportActionBar.setTitle(string);
        }
        // Adds the fragment to the container; a re-created screen gets back the one it had
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.content_fragment, new SettingsFragment(), null);
            fragmentTransaction.commit();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up navigation goes through the same close path as back, and returning true marks it as
        // handled.
        onBackPressed();
        return true;
    }
}
