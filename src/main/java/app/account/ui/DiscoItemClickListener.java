/*
 * Opens the details screen for the business in the tapped row, then plays the slide-up entry
 * animation. The list must be the one the adapter shows, in the same order, so that a row position
 * picks the right business.
 */
package app.account.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.model.business.Business;
import com.velbelia.partyadvisor.R;
import com.velbelia.partyadvisor.activities.DiscoDetailsActivity;

import java.util.List;

public class DiscoItemClickListener implements AdapterView.OnItemClickListener {
    public final DiscoFragment discoFragment;
    public final List discoList;

    public DiscoItemClickListener(DiscoFragment discoFragment, List discoList) {
        this.discoFragment = discoFragment;
        this.discoList = discoList;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        Intent discoDetailIntent = new Intent(this.discoFragment.getActivity(), DiscoDetailsActivity.class);
        // The id goes under the key "idBussiness", spelled exactly as here; any reader of this
        // extra has to use the same spelling.
        discoDetailIntent.putExtra("idBussiness", ((Business) this.discoList.get(i)).id);
        this.discoFragment.startActivity(discoDetailIntent, null);
        this.discoFragment.getActivity().overridePendingTransition(R.animator.slide_in_up, R.animator.no_anim);
    }
}
