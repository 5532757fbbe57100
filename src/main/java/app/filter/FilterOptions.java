package app.filter;

import a.l.c.b0.a_2;
import a.l.c.b0.c;

import java.util.ArrayList;

/**
 * Filter options from which the search filters are built
 */
public final class FilterOptions {

    /**
     * Both lists start empty, so FilterOptionsViewModel can call isEmpty on them without a null
     * check.
     */
    @a_2
    @c("dress_codes")
    public ArrayList<String> dressCodes = new ArrayList<>();

    @a_2
    @c("music_styles")
    public ArrayList<String> musicStyles = new ArrayList<>();
}
