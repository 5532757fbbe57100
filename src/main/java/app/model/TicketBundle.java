/*
 * Links a string id and a code to a nested Ticket read from the JSON key "ticket"; the getters
 * return the stored values, which may be null.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TicketBundle {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("ticket")
    @Expose
    public Ticket ticket;

    @SerializedName("code")
    @Expose
    public String code;

    public String getId() {
        return id;
    }

    public Ticket getTicket() {
        return ticket;
    }


}
