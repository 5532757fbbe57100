/*
 * Hosts a MapsFragment. onCreate inflates the layout and puts a new fragment into the
 * fragment_main_content container in one committed transaction.
 */
package com.velbelia.partyadvisor.activities;

import app.account.ui.MapsFragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.velbelia.partyadvisor.R;

public final class EventMapActivity extends AppCompatActivity
{
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_map);

        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final MapsFragment fragment = new MapsFragment();

        // replace removes any fragment already in the container, so only this new one remains
        // there.
        transaction.replace(R.id.fragment_main_content, fragment);
        transaction.commit();
    }
}
