/*
 * Holds a single string id read from the JSON key "id" by Gson.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class IdHolder {
    @SerializedName("id")
    @Expose
    public String id;
}
