/*
 * Gson-mapped options: an array of string ids from "ids", a paid flag from the JSON key "pay", and
 * a URL.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Options {

    @SerializedName("ids")
    @Expose
    public String[] ids;

    @SerializedName("pay")
    @Expose
    public boolean paid;

    @SerializedName("url")
    @Expose
    public String url;


}
