/*
 * Groups a name with a PartyWithTicket and a PartyInfo; the constructor stores the three
 * references unchanged and checks none of them.
 */
package app.model;

public class PartyBundle {

    public String name;
    public PartyWithTicket partyWithTicket;
    public PartyInfo partyInfo;

    public PartyBundle(String party, PartyWithTicket pwt, PartyInfo partyInfo) {
        this.name = party;
        this.partyWithTicket = pwt;
        this.partyInfo = partyInfo;
    }
}
