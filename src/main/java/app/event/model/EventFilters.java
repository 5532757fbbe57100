/*
 * Collects the search criteria sent with an event list request, with paging fixed at page 0 and 40
 * rows per page.
 */
package app.event.model;

import app.model.NamedId;

import android.location.Location;

import java.util.List;

/**
 * Event filters used for search
 */
public final class EventFilters {

    public final Integer page;

    public final Integer pageLength;

    public String locale;

    public String date;

    public List<String> musicStyles;

    public List<String> dressCodes;

    public Double latitude;

    public Double longitude;

    public Integer city;

    /**
     * Zero means no lower price bound; the list request then leaves price_min out.
     */
    public int minPrice;

    public int price;

    public final EventFilters setLocation(Location location) {
        this.latitude = location.getLatitude();
        this.longitude = location.getLongitude();
        return this;
    }

    public final EventFilters setCity(NamedId city) {
        // Narrowing the long id to int keeps only its low 32 bits for ids beyond the int range.
        this.city = (int)city.id;
        return this;
    }

    /**
     * Returns "" for a price of 0 so the caller can skip the parameter, otherwise the decimal
     * text, so 25 gives "25".
     */
    public final String getPrice() {
        return this.price == 0 ? "" : String.valueOf(this.price);
    }

    public EventFilters(Integer city, String locale, Double latitude, Double longitude, String date, List<String> musicStyles, List<String> dressCodes, int minPrice, int price) {
        this.city = city;
        this.locale = locale;
        this.latitude = latitude;
        this.longitude = longitude;
        this.date = date;
        this.musicStyles = musicStyles;
        this.dressCodes = dressCodes;
        this.minPrice = minPrice;
        this.price = price;
        this.page = 0;
        this.pageLength = 40;
    }
}
