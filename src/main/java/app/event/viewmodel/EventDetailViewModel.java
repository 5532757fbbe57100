/*
 * Loads one event by id, serving it from the shared ResponseCache when an earlier reply is stored
 * under "event_" plus the id, and otherwise requesting it with this object as listener. onResponse
 * publishes the first event of a reply or an error message, and caches the reply; the loading flag
 * keeps a second loadEvent from starting before the first ends.
 */
package app.event.viewmodel;

import app.event.model.Event;
import app.model.DataResponse;
import app.network.ResponseCache;

import a.f.a.a_2;

import android.content.Context;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.velbelia.partyadvisor.R;

import e.p.p;

import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Retrieves details for an event
 */
public final class EventDetailViewModel implements ParsedRequestListener<DataResponse> {

    public final p<Event> event;

    public final p<String> error;

    public boolean loading;

    public final ResponseCache repository;

    public final Context context;

    public final void loadEvent(long eventId) {
        if (!this.loading) {
            // Ids of zero or less are ignored without setting loading.
            if (eventId > 0L) {
                this.loading = true;
                DataResponse cache = (DataResponse) repository.get("event_" + eventId);
                if (cache == null) {
                    a_2.f_2 builder = new a_2.f_2<>("https://events-api.example/api/content/event");
                    builder.a("Authorization", "<API_TOKEN>");
                    builder.b("id", Long.valueOf(eventId).toString());
                    new a_2<>(builder).a(DataResponse.class, this);

                } else {
                    // A cache hit goes through the same onResponse path synchronously, which also
                    // clears loading and stores the reply again.
                    this.onResponse(cache);
                }

            }
        }
    }

    @Override
    public void onResponse(DataResponse response) {
        if (response != null) {
            boolean shown = false;
            List<Event> events = response.getData();
            if (events != null) {
                Event event1 = CollectionsKt.firstOrNull(events);
                if (event1 != null) {
                    this.event.b(event1);
                    // The key uses the returned event's id, so a reply is cached under that id
                    // even if it differs from the one requested.
                    repository.put((new StringBuilder()).append("event_").append(event1.getId()).toString(), response);
                    shown = true;
                }
            }

            if (!shown) {
                this.error.b(context.getString(R.string.error_cannot_retreive_data));
            }
        }

        // Runs for a null response too, which leaves event and error untouched.
        this.loading = false;
    }

    @Override
    public void onError(ANError response) {
        this.error.b(context.getString(R.string.error_cannot_retreive_data));
        this.loading = false;
    }

    public EventDetailViewModel(Context context) {
        this.context = context;
        this.event = new p<>();
        this.error = new p<>();
        this.repository = ResponseCache.companion.getInstance();
    }
}
