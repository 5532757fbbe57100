/*
 * Party details read from JSON by Gson, with helpers that trim the close time and pick the
 * description that matches the device language.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class PartyDetails {

    @SerializedName("id")
    @Expose
    public long id;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("description_es")
    @Expose
    public String descriptionEs;

    @SerializedName("description_en")
    @Expose
    public String descriptionEn;

    @SerializedName("close_time")
    @Expose
    public String closeTime;

    @SerializedName("external")
    @Expose
    public boolean external;


    /**
     * Drops the last three characters, so "23:30:00" becomes "23:30"; a null closeTime or one
     * shorter than three characters makes this throw.
     */
    public String formatCloseTime(){
        return closeTime.substring(0, closeTime.length() - 3);
    }

    /**
     * Returns the Spanish text when the default locale's language is "es" and the English text for
     * any other language; either may be null if its key was absent.
     */
    public String getDescription(){
        if(Locale.getDefault().getLanguage().equals("es")) {
            return descriptionEs;
        } else return descriptionEn;
    }

    public boolean isExternal() { return external;}

    public long getId() {
        return id;
    }
}
