package app.account.ui;

import app.model.DataResponse;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.velbelia.partyadvisor.utils.PartyApplication;

import java.util.ArrayList;
import java.util.List;

public class ListLoadCallback implements ParsedRequestListener<DataResponse> {
    public final EventsFragment presenter;

    public ListLoadCallback(EventsFragment presenter2) {
        this.presenter = presenter2;
    }

    @Override
    public void onResponse(DataResponse data) {
        List result = new ArrayList<>();
        for(int i = 0; i < data.getData().size(); i++) {
            result.add(data.getData().get(i));
        }
        PartyApplication.events = result;
        // A list whose tab has closed keeps the events for the next one, and shows nothing.
        if (this.presenter.getActivity() == null) {
            return;
        }
        this.presenter.dateFilter = "";
        this.presenter.calendarView.setWeek(this.presenter.getDateFilter());
        this.presenter.showNearbyEvents();
    }

    @Override
    public void onError(ANError error) {
        // The list shows what is cached, or its empty view, and the refresh indicator stops.
        if (this.presenter.getActivity() != null) {
            this.presenter.showNearbyEvents();
        }
    }
}
