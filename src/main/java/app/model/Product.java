/*
 * Product read from JSON by Gson, with an id, a title, a float price and descriptions in Spanish
 * and English.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Locale;

public class Product {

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
    public float price;

    /**
     * Chooses descriptionEs when the default locale's language is "es", and descriptionEn for any
     * other, for example "en" or "fr".
     */
    public String getDescription(){
        if(Locale.getDefault().getLanguage().equals("es")) {
            return descriptionEs;
        } else {
            return descriptionEn;
        }
    }

}
