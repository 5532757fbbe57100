/*
 * Opens the details screen of the business behind the current party when its name is tapped. The
 * business id is passed under the idBussiness key, the same key SearchResultClickListener uses.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import app.model.business.Business;

import com.velbelia.partyadvisor.activities.DiscoDetailsActivity;
import com.velbelia.partyadvisor.activities.PartyDetailsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EventNameClickListener implements View.OnClickListener {
    public final PartyDetailsActivity activity;

    public EventNameClickListener(PartyDetailsActivity partyDetailsActivity) {
        this.activity = partyDetailsActivity;
    }

    public final void onClick(View view) {
        Intent intent = new Intent(this.activity, DiscoDetailsActivity.class);
        Business business = this.activity.eventDetails;
        // With no eventDetails loaded, an NPE is thrown and nothing is started.
        if (business != null) {
            intent.putExtra("idBussiness", business.id);
            this.activity.startActivity(intent);
            return;
        }
        Intrinsics.throwNpe();
        throw null;
    }
}
