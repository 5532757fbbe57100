/*
 * Handles the reply to an event rating for RateEventActivity. Success and error are treated alike:
 * the event is saved locally as rated and the exit dialog is shown, so the response status is not
 * examined.
 */
package app.ui.handlers;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.OkHttpResponseListener;
import com.velbelia.partyadvisor.activities.RateEventActivity;
import com.velbelia.partyadvisor.utils.PartyApplication;

import okhttp3.Response;

public class RatingResponseCallback implements OkHttpResponseListener {
    public final RateEventActivity activity;

    public RatingResponseCallback(RateEventActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void onError(ANError anError) {
        // The stack trace is the only record of the failure.
        anError.printStackTrace();
        PartyApplication.saveRatedEvent(this.activity.event, this.activity.getApplicationContext());
        this.activity.showExitDialog();
    }

    @Override
    public void onResponse(Response response) {
        PartyApplication.saveRatedEvent(this.activity.event, this.activity.getApplicationContext());
        this.activity.showExitDialog();
    }
}
