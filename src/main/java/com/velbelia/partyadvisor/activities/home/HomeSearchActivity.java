/*
 * Hosts HomeSearchActivityFragment, the filter form, in the activity's fragment container.
 */
package com.velbelia.partyadvisor.activities.home;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velbelia.partyadvisor.R;

/**
 * Hosts the filter form; applying the filters closes it.
 */
public class HomeSearchActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_search);
        // The form is put in place on every onCreate, so each newly created activity starts with a
        // fresh form.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new HomeSearchActivityFragment()).commit();
    }
}
