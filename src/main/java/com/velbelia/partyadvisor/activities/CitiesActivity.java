/*
 * Lists cities in a RecyclerView filled from a remote request. The constructor creates an adapter
 * with an empty list, and onCreate attaches it and sends a GET to the city endpoint. The activity
 * itself receives the parsed EventsResponse. onResponse appends its events to the adapter and
 * refreshes it. onError does nothing, so a failed request leaves the list as it was.
 */
package com.velbelia.partyadvisor.activities;

import app.ui.handlers.CityAdapter;
import app.api.response.EventsResponse;
import app.model.NamedId;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velbelia.partyadvisor.R;

import java.util.ArrayList;

public final class CitiesActivity extends AppCompatActivity implements ParsedRequestListener<EventsResponse>
{
    /**
     * Built in the constructor so it already exists when onCreate attaches it to the list.
     */
    public final CityAdapter cityAdapter;

    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_cities);

        findViewById(R.id.backButton).setOnClickListener(new View.OnClickListener()
        {
            @Override
            public final void onClick(
                final View v
            )
            {
                finish();
            }
        });

        final RecyclerView cities = findViewById(R.id.cities);

        cities.setAdapter(cityAdapter);
        cities.setLayoutManager(new LinearLayoutManager(cities.getContext()));
        cities.setHasFixedSize(true);

        final ANRequest.GetRequestBuilder builder = new ANRequest.GetRequestBuilder("https://api.events.example/api/content/city");

        builder.addHeaders("Authorization", "YOUR_API_KEY");

        // Parses the body into EventsResponse and delivers it to this activity's onResponse or
        // onError.
        new ANRequest<>(builder).getAsObject(EventsResponse.class, this);
    }

    public CitiesActivity()
    {
        cityAdapter = new CityAdapter(new ArrayList<NamedId>());
    }

    @Override
    public void onResponse(@Nullable final EventsResponse response)
    {
        // A null response or null events list leaves the adapter untouched.
        if (response != null && response.events != null)
        {
            // Appends to the existing entries rather than replacing them.
            cityAdapter.cities.addAll(response.events);
            cityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onError(@Nullable final ANError response) {}
}
