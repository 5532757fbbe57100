/*
 * Party summary that carries a ticket, filled either by Gson from JSON or through the setters. It
 * has the same date, disco and party name, and image fields as the list-based party type, but
 * nests a TicketBundle, which in turn holds the Ticket itself.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartyWithTicket {

    @SerializedName("date")
    @Expose
    public String date;

    @SerializedName("name_disco")
    @Expose
    public String discoName;

    @SerializedName("name_party")
    @Expose
    public String partyName;

    @SerializedName("image_disco")
    @Expose
    public String imageDisco;

    /**
     * Nested bundle from the key "ticket"; getTicket returns null when the key was absent and
     * setTicket was never called.
     */
    @SerializedName("ticket")
    @Expose
    public TicketBundle ticket;

    public String getDiscoName() {
        return discoName;
    }

    public void setTicket(TicketBundle ticket) {
        this.ticket = ticket;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPartyName() {
        return partyName;
    }

    public void setImageDisco(String imageDisco) {
        this.imageDisco = imageDisco;
    }

    public TicketBundle getTicket() {
        return ticket;
    }

    public void setDiscoName(String discoName) {
        this.discoName = discoName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }
}
