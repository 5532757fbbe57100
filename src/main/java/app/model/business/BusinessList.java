/*
 * Gson maps the JSON array under the key data to a list of Business objects; the list starts out
 * empty.
 */
package app.model.business;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps list of the businesses.
 */
public final class BusinessList {

    @Expose
    @SerializedName("data")
    public List<Business> businesses = new ArrayList<>();

}
