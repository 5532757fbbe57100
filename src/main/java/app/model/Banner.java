/*
 * Banner entry read from JSON by Gson: an image string from "image" and a cover flag from "cover",
 * both returned unchanged by their getters.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Banner {

    @SerializedName("image")
    @Expose
    public String image;

    @SerializedName("cover")
    @Expose
    public boolean cover;

    public String getImage(){ return image; }

    public boolean getCover(){ return cover; }

}
