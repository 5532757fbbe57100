/*
 * Applies a picked city to the shared feed filter and reloads the feed.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.model.NamedId;

import com.velbelia.partyadvisor.utils.PartyApplication;

/**
 * A tap on a city row makes that city the event filter's city, reloads the feed with it and closes
 * the city picker.
 */
public final class CityClickListener implements View.OnClickListener {
    public final NamedId city;

    public CityClickListener(NamedId city) {
        this.city = city;
    }

    @Override
    public void onClick(View view) {
        // The filter is set first, so loadEvents already uses the new city.
        PartyApplication.filters.setCity(city);
        // The view's context must be an Activity hosted by the PartyApplication, because both
        // casts below depend on it.
        Context context = view.getContext();
        ((PartyApplication) context.getApplicationContext()).eventRepository.loadEvents(PartyApplication.filters);
        ((Activity) context).finish();
    }
}
