/*
 * Fetches the dress code and music style choices for the device's language and turns each list of
 * names into FilterOption items. submit sets loading and sends the request; onResponse or onError
 * then clears loading and publishes either the options or an error message.
 */
package app.filter;

import android.content.Context;

import app.network.LocaleResolver;
import app.search.filter.FilterOption;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.velbelia.partyadvisor.R;

import e.p.p;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FilterOptionsViewModel implements ParsedRequestListener {

    public final p<Boolean> loading;
    public final p<List<FilterOption>> dressCodes;
    public final p<List<FilterOption>> musicStyles;
    public final p<String> errorMessage;
    public final Context context;


    @Override
    public void onResponse(Object response) {
        FilterOptionsResponse filters = (FilterOptionsResponse) response;
        if (filters != null) {
            loading.b(false);
            // An empty list from the server leaves the options already held unchanged, starting
            // with the constructor's empty list.
            if (!filters.data.dressCodes.isEmpty()) {
                Iterable<String> names = filters.data.dressCodes;
                // collectionSizeOrDefault sizes the list from the source collection, using 10 only
                // when the source is not a Collection.
                List<FilterOption> options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(names, 10));

                for (String name : names) {
                    // One option per name, in server order, each built with false as its second
                    // argument.
                    options.add(new FilterOption(name, false));
                }

                dressCodes.b(options);
            }

            if (!filters.data.musicStyles.isEmpty()) {
                Iterable<String> names = filters.data.musicStyles;
                List<FilterOption> options = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(names, 10));

                for (String name : names) {
                    options.add(new FilterOption(name, false));
                }

                musicStyles.b(options);
            }
        } else {
            loading.b(false);
            // Without a context no message can be built, so only loading is cleared.
            if (this.context != null) {
                this.errorMessage.b(this.context.getString(R.string.error_cannot_retreive_data));
            }
        }

    }


    @Override
    public void onError(ANError error) {
        this.loading.b(false);
        if (this.context != null) {
            this.errorMessage.b(this.context.getString(R.string.error_cannot_retreive_data));
        }

    }

    /**
     * Asks the server for the options in the device's locale; the reply comes back to this model.
     */
    public final void submit() {
        // Nothing here checks loading first, so each call sends another request.
        loading.b(true);
        a.f.a.a_2.f_2 builder = new a.f.a.a_2.f_2<>("https://api.example/api/content/filters");
        builder.a("Authorization", "YOUR_API_TOKEN");
        builder.b("locale", new LocaleResolver(context).getLanguageCode());
        new a.f.a.a_2<>(builder).a(FilterOptionsResponse.class, this);
    }

    public FilterOptionsViewModel(Context context) {
        this.context = context;
        this.loading = new p<>();
        this.dressCodes = new p<>();
        this.musicStyles = new p<>();
        this.errorMessage = new p<>();
        this.loading.b(false);
        // The empty starting lists match what onResponse keeps when the server sends no names.
        this.dressCodes.b(new ArrayList());
        this.musicStyles.b(new ArrayList());
    }
}
