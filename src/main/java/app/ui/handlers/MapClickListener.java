/*
 * Opens MapsActivity for the event on the party details screen, passing its eventId under the
 * idEvent key that SearchResultClickListener also uses for event ids.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.velbelia.partyadvisor.activities.MapsActivity;
import com.velbelia.partyadvisor.activities.PartyDetailsActivity;

public final class MapClickListener implements View.OnClickListener {
    public final PartyDetailsActivity activity;

    public MapClickListener(PartyDetailsActivity partyDetailsActivity) {
        this.activity = partyDetailsActivity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, MapsActivity.class);
        intent.putExtra("idEvent", this.activity.eventId);
        this.activity.startActivity(intent);
    }
}
