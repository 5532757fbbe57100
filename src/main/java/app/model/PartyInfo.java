/*
 * Party summary with its list entry, filled either by Gson from JSON or field by field through the
 * setters. Reaching the details goes through getList and then the entry's own getList, which
 * yields the PartyDetails.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartyInfo {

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
     * Nested entry from the key "list"; setList replaces it, and getList returns null when the key
     * was absent and no setter ran.
     */
    @SerializedName("list")
    @Expose
    public PartyEntry list;

    public String getDiscoName() {
        return discoName;
    }

    public void setList(PartyEntry list) {
        this.list = list;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public PartyEntry getList() {
        return list;
    }

    public void setImageDisco(String imageDisco) {
        this.imageDisco = imageDisco;
    }

    public void setDiscoName(String discoName) {
        this.discoName = discoName;
    }

    public void setPartyName(String partyName) {
        this.partyName = partyName;
    }
}
