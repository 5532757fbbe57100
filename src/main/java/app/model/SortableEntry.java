/*
 * Pairs an event with a PartyBundle so that sorting a list of entries orders them by the event's
 * dateTime, ascending.
 */
package app.model;

import app.event.model.Event;

public class SortableEntry implements Comparable {

    public Event item;
    public PartyBundle bundle;

    public SortableEntry(Event i, PartyBundle b){
        this.item = i;
        this.bundle = b;
    }

    /**
     * Casts other to SortableEntry, so comparing with any other type throws ClassCastException.
     */
    @Override
    public int compareTo(Object other) {
        return this.item.dateTime.compareTo(((SortableEntry)other).item.dateTime);
    }
}
