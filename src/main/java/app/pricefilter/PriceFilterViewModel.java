/*
 * Edits one EventFilters object for a filter screen and publishes the result. The constructor
 * copies the price bounds out of the filters, and the seekbar and both check-item adapters are
 * then seeded from them. As the range moves, updatePriceText keeps the working bounds current and
 * posts a readable label. applyFilters writes the prices and checked titles back into the same
 * filters object, publishes it, reloads events and closes the activity, so both adapters must be
 * set before it runs.
 */
package app.pricefilter;

import app.adapters.CheckItemAdapter;
import app.event.model.EventFilters;
import app.event.viewmodel.EventListViewModel;
import app.search.filter.FilterOption;

import kotlin.collections.CollectionsKt;

import android.app.Activity;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;
import com.velbelia.partyadvisor.R;

import e.p.p;
import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * ViewModel for the filter screen
 * Handles the editing of EventFilters
 */

public final class PriceFilterViewModel extends ViewModel {
    public final Activity activity;
    public final EventFilters filters;
    public final EventListViewModel eventRepository;
    public final int maxLimit;
    public int minLimit;
    public int minPrice;
    public int maxPrice;
    public CheckItemAdapter musicTypeFilter;
    public CheckItemAdapter dressCodeFilter;
    public final p<EventFilters> filtersLiveData;
    public final p<String> priceTextLiveData;

    public PriceFilterViewModel(Activity activity, EventFilters initialFilters, EventListViewModel eventRepository) {
        super();
        this.activity =  activity;
        this.filters = initialFilters;
        this.eventRepository = eventRepository;
        // Prices run from minLimit, which starts at 0, up to this fixed ceiling of 500.
        maxLimit = 500;
        filtersLiveData = new p<EventFilters>();
        priceTextLiveData = new p<String>();
        priceTextLiveData.b("");
        // minPrice is the lower bound and price is the upper. Working copies let the slider move
        // without touching the filters until applyFilters.
        minPrice = filters.minPrice;
        maxPrice = filters.price;
    }

    // binds filters to the seekbar
    public final void bindSeekbar(CrystalRangeSeekbar view) {
        // An upper price of 0 or less means none was chosen, so price 0 places the thumb at 500
        // while price 200 places it at 200.
        int max = this.filters.price > 0 ? this.filters.price
                : this.maxLimit;
        view.c(this.maxLimit).d(this.minLimit).b(max).e(this.filters.minPrice).a();
    }

    public final void updatePriceText(int max, int min) {
        String string = activity.getString(R.string.price_any);
        // Arguments come maximum first. Order matters: (500, 0) must read as "any" before the
        // "below" branch could take it. (200, 0) gives below 200, (500, 100) or (0, 100) gives
        // above 100, and (200, 100) gives between. (0, 0) matches nothing and keeps the "any"
        // text.
        if (max == maxLimit && min == minLimit) {
            string = activity.getString(R.string.price_any);
        } else if (max > 0 && min == minLimit) {
            string = activity.getString(R.string.price_below, String.valueOf(max));
        } else if (min > 0 && (max == 0 || max == maxLimit)) {
            string = activity.getString(R.string.price_above, String.valueOf(min));
        } else if (min > 0 && max > 0) {
            string = activity.getString(R.string.price_between, String.valueOf(min), String.valueOf(max));
        }

        // Empty text is never posted, so the previous label stays.
        if (string.length() > 0) {
            this.priceTextLiveData.b(string);
        }
        // The bounds are stored whichever label was chosen, for applyFilters to copy later.
        this.maxPrice = max;
        this.minPrice = min;
    }

    // the live data of the applied filters
    // views observe this liveData
    public final p<EventFilters> getFiltersLiveData() {
        return filtersLiveData;
    }

    public final void applyFilters() {
        EventFilters filters = this.filters;
        // Only checked options count, and their titles become the filter values; nothing checked
        // yields an empty list.
        List<FilterOption> filterOptions = dressCodeFilter.items;
        // Takes a CheckItemAdapter and returns a list of Strings of the checked items
        Collection<FilterOption> checkedItems = new ArrayList<FilterOption>();
        for (Object element : filterOptions) {
            if (((FilterOption) element).checked)
                checkedItems.add((FilterOption) element);
        }
        ArrayList<String> dressCode = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(checkedItems, 10));
        for (Iterator iterator = checkedItems.iterator(); iterator.hasNext(); ) {
            FilterOption filterOption = (FilterOption) iterator.next();
            dressCode.add(filterOption.title);
        }

        filterOptions = musicTypeFilter.items;
        // Takes a CheckItemAdapter and returns a list of Strings of the checked items
        checkedItems = new ArrayList<FilterOption>();
        for (Object element : filterOptions) {
            if (((FilterOption) element).checked)
                checkedItems.add((FilterOption) element);
        }
        ArrayList<String> musicTypes = new ArrayList<String>(CollectionsKt.collectionSizeOrDefault(checkedItems, 10));
        for (Iterator iterator = checkedItems.iterator(); iterator.hasNext(); ) {
            FilterOption filterOption = (FilterOption) iterator.next();
            musicTypes.add(filterOption.title);
        }

        // This writes into the same EventFilters instance the constructor received.
        filters.minPrice = minPrice;
        filters.price = maxPrice;
        filters.dressCodes = dressCode;
        filters.musicStyles = musicTypes;
        // Publishing and reloading happen before finish, while the screen is still open.
        filtersLiveData.b(filters);
        eventRepository.loadEvents(filters);
        activity.finish();
    }

    public final void setMusicTypeFilter(CheckItemAdapter adapter) {
        this.musicTypeFilter = adapter;
    }

    /**
     * Checks each item whose title equals a stored music style. Unmatched items keep their current
     * state rather than being unchecked.
     */
    public final void syncMusicTypeSelection() {
        List<FilterOption> items = this.musicTypeFilter.items;
        for (FilterOption item: items) {
            List<String> musicStyles = filters.musicStyles;
            boolean matched = false;
            for (String style: musicStyles) {
                if (Intrinsics.areEqual(style, item.title)) {
                    matched = true;
                    break;
                }
            }
            if (matched) {
                item.setChecked(true);
            }
        }
    }

    public final void setDressCodeFilter(CheckItemAdapter adapter) {
        this.dressCodeFilter = adapter;
    }

    public final void syncDressCodeSelection() {
        EventFilters filters = this.filters;
        // Besides restoring dress-code checks, this refreshes the price label from the stored
        // bounds, replacing the empty starting text.
        updatePriceText(filters.price, filters.minPrice);

        List<FilterOption> items = dressCodeFilter.items;
        for (FilterOption item: items) {
            List<String> dressCodes = filters.dressCodes;
            boolean matched = false;
            for (String style: dressCodes) {
                if (Intrinsics.areEqual(style, item.title)) {
                    matched = true;
                    break;
                }
            }
            // Matching needs an exact title; unmatched items are left untouched.
            if (matched) {
                item.setChecked(true);
            }
        }
    }

    public final p<String> getPriceText() {
        return priceTextLiveData;
    }
}
