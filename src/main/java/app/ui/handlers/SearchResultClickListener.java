/*
 * Opens the details of a tapped search result, choosing the screen by which part of the ItemRef is
 * present. The list must be in the same order as the adapter, since the tapped position indexes it
 * directly.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.ItemRef;

import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.activities.DiscoDetailsActivity;
import com.velbelia.partyadvisor.activities.PartyDetailsActivity;
import com.velbelia.partyadvisor.activities.SearchActivity;

import java.util.List;

public class SearchResultClickListener implements AdapterView.OnItemClickListener {
    public final SearchActivity activity;
    public final List<ItemRef> results;

    public SearchResultClickListener(SearchActivity activity2, List<ItemRef> results2) {
        this.activity = activity2;
        this.results = results2;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i2, long l) {
        Intent nextIntent;
        long id;
        String idName;
        // A non-null item means an event and opens PartyDetailsActivity with idEvent. Otherwise
        // source is used as a business for DiscoDetailsActivity with idBussiness, and a null
        // source there throws.
        if (((ItemRef) this.results.get(i2)).item != null) {
            nextIntent = new Intent(this.activity, PartyDetailsActivity.class);
            id = ((ItemRef) this.results.get(i2)).item.id;
            idName = "idEvent";
        } else {
            nextIntent = new Intent(this.activity, DiscoDetailsActivity.class);
            id = ((ItemRef) this.results.get(i2)).source.id;
            idName = "idBussiness";
        }
        nextIntent.putExtra(idName, id);
        this.activity.startActivity(nextIntent);
        this.activity.overridePendingTransition(R.animator.slide_in_up, R.animator.no_anim);
    }
}
