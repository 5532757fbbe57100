package app.ui.handlers;

import a.f.c.a_2;
import a.f.f.c;

import com.velbelia.partyadvisor.activities.RateEventActivity;
import com.velbelia.partyadvisor.utils.PartyApplication;

import j.d0;

/**
 * Success and error end the same way: the event is saved as rated and the exit dialog is shown. A
 * failed send is not retried here.
 */
public class RatingResponseCallback implements c {
    public final RateEventActivity activity;

    public RatingResponseCallback(RateEventActivity activity2) {
        this.activity = activity2;
    }

    @Override
    public void a(a_2 anError) {
        anError.printStackTrace();
        PartyApplication.saveRatedEvent(this.activity.event, this.activity.getApplicationContext());
        this.activity.showExitDialog();
    }

    @Override
    public void a(d0 response) {
        PartyApplication.saveRatedEvent(this.activity.event, this.activity.getApplicationContext());
        this.activity.showExitDialog();
    }
}
