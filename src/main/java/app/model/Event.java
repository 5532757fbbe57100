/*
 * Event record mapped from JSON by Gson, or built in code through a constructor that rejects ids
 * that are not positive. The first-image helper gives views an image value without a null check on
 * the list.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Event {

    @SerializedName("id")
    @Expose
    public long id;

    @SerializedName("business_id")
    @Expose
    public long businessId;

    @SerializedName("business_name")
    @Expose
    public String businessName;

    @SerializedName("title")
    @Expose
    public String title;

    /**
     * Boxed, so when Gson finds no "rating" key the field stays null rather than zero; the
     * constructor always sets it from an int.
     */
    @SerializedName("rating")
    @Expose
    public Integer rating;

    @SerializedName("images")
    @Expose
    public ArrayList<String> images;

    @SerializedName("price")
    @Expose
    public String price;

    @SerializedName("music_type")
    @Expose
    public String musicType;

    @SerializedName("distance")
    @Expose
    public String distance;


    /**
     * The distance as shown in the feed, sent as meta.
     */
    @SerializedName("meta")
    @Expose
    public String distanceLabel;

    public Event(long id, long businessId, String businessName, String title,
                 String category, int rating,
                 ArrayList<String> images, String price, String musicType,
                 String distance, String distanceLabel) throws Exception {

        // Both ids must be above zero: for example id 5 with businessId 0 skips every assignment
        // and throws a plain Exception with "Invalid Id", which callers must catch.
        if (id > 0 && businessId > 0) {
            this.id = id;
            this.businessId = businessId;
            this.businessName = businessName;
            this.title = title;
            this.rating = rating;
            this.images = images;
            this.price = price;
            this.musicType = musicType;
            this.distance = distance;
            this.distanceLabel = distanceLabel;
        } else
            throw new Exception("Invalid Id");
    }

    /**
     * Returns the first entry of images, or an empty string when the list is null or empty, so a
     * missing list never yields null here.
     */
    public String getFirstImage() {
        if (images != null && images.size() > 0) {
            return images.get(0);
        } else return "";
    }

}
