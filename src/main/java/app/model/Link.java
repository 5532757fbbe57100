/*
 * Gson-mapped link with a string id, a URL, and a paid flag read from the JSON key "pay".
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Link {

    @SerializedName("id")
    @Expose
    public String id;

    @SerializedName("pay")
    @Expose
    public boolean paid;

    @SerializedName("url")
    @Expose
    public String url;


}
