/*
 * Builds the list screen for the businesses held in PartyApplication.businesses, ordered from
 * nearest to farthest from the current location. Tapping a row opens that business's details. The
 * search icon opens the search screen with a slide-up animation. When the shared list is null or
 * empty, the empty-state layout is shown in place of the list.
 */
package app.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.adapters.DiscoListAdapter;
import app.model.business.Business;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.activities.SearchActivity;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.util.Collections;
import java.util.List;

public class DiscoFragment extends Fragment {

    public ListView listView;
    public LinearLayout emptyLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_disco, container, false);

        listView = (ListView) view.findViewById(R.id.listView);
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_list_empty);

        ImageView searchIcon = (ImageView) view.findViewById(R.id.iv_search);
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                startActivity(intent, null);
                // The transition override is applied right after startActivity, which is the point
                // where it takes effect for the search screen's entry.
                getActivity().overridePendingTransition(R.animator.slide_in_up, R.animator.no_anim);
            }
        });

        List<Business> discoList = PartyApplication.businesses;
        if (discoList != null && !discoList.isEmpty()) {
            // The sort reorders the shared PartyApplication list in place. The adapter and the
            // click listener both receive this same list, so they agree on which business sits at
            // each position.
            Collections.sort(discoList, new DistanceComparator(DiscoFragment.this));
            listView.setAdapter(new DiscoListAdapter(discoList, getActivity()));
            listView.setOnItemClickListener(new DiscoItemClickListener(DiscoFragment.this, discoList));
            listView.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }

        return view;
    }

}
