/*
 * Pairs an event with a Business object; the constructor stores both references as given.
 */
package app.model;

import app.event.model.Event;
import app.model.business.Business;

public class ItemRef {
    public Event item;
    public Business source;

    public ItemRef(Event i, Business s){
        this.item = i;
        this.source = s;
    }
}
