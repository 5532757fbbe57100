/*
 * Ticket read from JSON by Gson, with an id, a title, a double price, an external flag and
 * descriptions in two languages.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class Ticket {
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

    @SerializedName("price")
    @Expose
    public double price;

    @SerializedName("external")
    @Expose
    public boolean external;


    /**
     * Returns descriptionEs only when the default locale's language is "es"; every other language
     * gets descriptionEn.
     */
    public String getDescription(){
        if(Locale.getDefault().getLanguage().equals("es")) {
            return descriptionEs;
        } else {
            return descriptionEn;
        }
    }

    public long getId() { return id; }

}
