/*
 * Gson-mapped pair of a numeric id and a name, read from the keys "id" and "name".
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NamedId {
    @SerializedName("id")
    @Expose
    public long id;
    @SerializedName("name")
    @Expose
    public String name;
}
