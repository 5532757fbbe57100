/*
 * Builds a paged list of event rows: loadEvents starts a fresh search from EventFilters and
 * loadMore follows the server's next page URL, both handing this model to
 * PageResultFallbackCallback. Replies land in onResponse, which appends rows and stores the next
 * URL, or in onError, which sets an error message. The loading flag guards a new search and
 * loadingMore guards page requests; loadEvents sets both, and either callback clears both.
 */
package app.event.viewmodel;

import app.event.model.EventFilters;
import app.event.model.EventPage;
import app.model.KeyValue;
import app.network.PageResultFallbackCallback;

import a.f.a.a_2;

import android.content.Context;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.velbelia.partyadvisor.R;

import e.p.p;

import java.util.ArrayList;

/**
 * List of events
 */
public final class EventListViewModel implements ParsedRequestListener {

    public final Context context;

    public p<ArrayList<KeyValue<Object>>> events;

    public final p<Boolean> loading;

    public final p<String> error;

    public String nextUrl;

    public final p<Boolean> loadingMore;

    /**
     * Rows are added after the ones shown: loadEvents clears the list before the first page, and
     * loadMore keeps it for the next ones. An empty page adds nothing.
     */
    @Override
    public void onResponse(Object response) {
        // Any reply object must be an EventPage; another type fails this cast.
        EventPage eventPage = (EventPage) response;
        if (eventPage != null) {
            String e = eventPage.nextUrl;
            // Replaced on every page, even with null or "", which then stops loadMore.
            this.nextUrl = e;
            if (!eventPage.getRows().isEmpty()) {
                // A new list is built from a copy of the current rows and passed on, rather than
                // adding to the existing one.
                ArrayList<KeyValue<Object>> rows = new ArrayList<>(events.a());
                rows.addAll(eventPage.getRows());
                events.b(rows);
            }
        } else {
            error.b(context.getString(R.string.error_cannot_retreive_data));
        }

        loadingMore.b(false);
        loading.b(false);
    }

    @Override
    public void onError(ANError errorResponse) {
        // Clears both flags so the next loadEvents or loadMore can run.
        error.b(context.getString(R.string.error_cannot_retreive_data));
        loadingMore.b(false);
        loading.b(false);
    }

    public final void loadEvents(EventFilters filters) {
        Boolean isLoading = loading.a();

        // A null from loading.a() blocks the search just as true does.
        if (isLoading != null && !isLoading) {
            loading.b(true);
            events.b(new ArrayList());
            // Setting loadingMore too keeps loadMore from overlapping the first page.
            loadingMore.b(true);
            a_2.f_2 builder = new a_2.f_2<>("https://events-api.example/api/view/no_cache/event");
            builder.a("Authorization", "<API_TOKEN>");
            builder.b("page", filters.page.toString());
            // longitude, latitude and city are turned into text unconditionally, so all three must
            // be set through setLocation, setCity or the constructor, or this throws
            // NullPointerException.
            builder.b("long", filters.longitude.toString());
            builder.b("lat", filters.latitude.toString());
            builder.b("page_len", filters.pageLength.toString());
            builder.b("city", filters.city.toString());
            builder.b("locale", filters.locale);
            // Lists are joined with commas, so "casual" and "formal" give "casual,formal"; an
            // empty list gives "" and the parameter is left out, while a null list throws.
            String dressCode = String.join(",", filters.dressCodes);
            if (!dressCode.isEmpty()) {
                builder.b("dress_code", dressCode);
            }

            String musicStyle = String.join(",", filters.musicStyles);
            if (!musicStyle.isEmpty()) {
                builder.b("music_style", musicStyle);
            }

            String minPrice = filters.minPrice == 0 ? "" : String.valueOf(filters.minPrice);
            if (!minPrice.isEmpty()) {
                builder.b("price_min", minPrice);
            }

            if (!filters.getPrice().isEmpty()) {
                builder.b("price", filters.getPrice());
            }

            if (filters.date != null && !filters.date.isEmpty()) {
                builder.b("date", filters.date);
            }

            (new a_2<>(builder)).a(new PageResultFallbackCallback(this));
        }
    }

    /**
     * Requests the page at nextUrl, unless there is none or a page is loading; its rows are added
     * after the current ones.
     */
    public final void loadMore() {
        Boolean isLoading = loadingMore.a();
        if (nextUrl != null && !nextUrl.isEmpty() && isLoading != null && !isLoading) {
            loadingMore.b(true);
            // The stored next URL is the whole request address, so paging parameters come from the
            // server.
            a_2.f_2 builder = new a_2.f_2<>(nextUrl);
            builder.a("Authorization", "<API_TOKEN>");
            (new a_2<>(builder)).a(new PageResultFallbackCallback(this));
        }
    }

    public EventListViewModel(Context context) {
        this.context = context;
        this.events = new p<>();
        this.loading = new p<>();
        this.error = new p<>();
        // Starting empty makes loadMore return at once until a page has set nextUrl; loadingMore
        // also gets no value here, and loadMore treats a null from it like true.
        this.nextUrl = "";
        this.loadingMore = new p<>();
        loading.b(false);
        this.error.b("");
        this.events.b(new ArrayList());
    }
}
