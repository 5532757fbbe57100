/*
 * Shows the user's favourite events from PartyApplication, or an empty-state layout when there are
 * none. Tapping an event opens its details for a result, flagged as a favourite. When that screen
 * returns RESULT_OK, the list is loaded again so changes made there appear. onCreateView must find
 * the list and empty views before loadFavourites runs, because loadFavourites uses both.
 */
package app.account.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.adapters.EventListAdapter;
import app.event.model.Event;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.activities.PartyDetailsActivity;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.util.List;

public class FavouritesFragment extends Fragment {

    /**
     * Request code for the details screen. onActivityResult compares against the literal 100, so
     * this value must stay 100.
     */
    private static int REQUEST_CODE = 100;
    public ListView listView;
    public LinearLayout emptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_favourites, container, false);

        listView = (ListView) view.findViewById(R.id.listView);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_list_empty);

        loadFavourites();

        return view;
    }

    public final void loadFavourites(){
        // Each call fetches the favourites again and replaces the adapter and the click listener,
        // so a reload after returning reflects the current favourites.
        final List<Event> favourites = PartyApplication.getFavourites();

        if (!favourites.isEmpty()) {
            listView.setAdapter(new EventListAdapter(favourites, getActivity()));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    Intent partyDetailIntent = new Intent(getActivity(), PartyDetailsActivity.class);
                    // The click handler reads from the same list the adapter was built with, so a
                    // position maps to the event shown in that row.
                    partyDetailIntent.putExtra("idEvent", favourites.get(position).id);
                    partyDetailIntent.putExtra("favourite", true);
                    startActivityForResult(partyDetailIntent, REQUEST_CODE, null);
                    getActivity().overridePendingTransition(R.animator.slide_in_up, R.animator.no_anim);
                }
            });
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes, or a cancelled return, leave the list as it is.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK)
            loadFavourites();
    }
}
