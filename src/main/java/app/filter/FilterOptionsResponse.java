package app.filter;

import a.l.c.b0.a_2;
import a.l.c.b0.c;

/**
 * Represent an API response that might contain filter options
 */
public final class FilterOptionsResponse {

    /**
     * Starts as an empty FilterOptions, so data is non-null unless the payload replaces it.
     */
    @a_2
    @c("data")
    public FilterOptions data = new FilterOptions();
}
