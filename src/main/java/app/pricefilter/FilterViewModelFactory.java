/*
 * Builds the filter screen's view model for a lifecycle provider. The stored activity, starting
 * filters and event list view model are passed unchanged to each PriceFilterViewModel it creates.
 */
package app.pricefilter;

import android.app.Activity;

import app.event.model.EventFilters;
import app.event.viewmodel.EventListViewModel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class FilterViewModelFactory implements ViewModelProvider.Factory {

    public final Activity activity;
    public final EventFilters initialFilters;
    public final EventListViewModel eventRepository;

    public FilterViewModelFactory(Activity activity, EventFilters initialFilters, EventListViewModel eventRepository) {
        this.activity = activity;
        this.initialFilters = initialFilters;
        this.eventRepository = eventRepository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // This check passes for PriceFilterViewModel or any supertype such as ViewModel, which
        // keeps the unchecked cast sound. Any other class throws.
        if (modelClass.isAssignableFrom(PriceFilterViewModel.class)) {
            return (T) new PriceFilterViewModel(activity, initialFilters, eventRepository);
        } else {
            throw new IllegalArgumentException("ViewModel Not Found");
        }
    }
}
