/*
 * One party list entry from JSON: a code, a creation string, the nested PartyDetails under "list",
 * and a count of extra people from "plus_people".
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PartyEntry {

    @SerializedName("code")
    @Expose
    public String code;

    @SerializedName("created")
    @Expose
    public String created;

    @SerializedName("list")
    @Expose
    public PartyDetails list;

    @SerializedName("plus_people")
    @Expose
    public long plusPeople;

    public String getCreated() {
        return created;
    }

    public PartyDetails getList() {
        return list;
    }
}
