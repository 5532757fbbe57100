/*
 * Holds one business as read from JSON through Gson and passed between Android components as a
 * Parcelable. Gson fills the exposed fields by their serialized names. The Parcel constructor and
 * writeToParcel copy a subset of the fields in one fixed order, and CREATOR rebuilds instances
 * from a parcel through that constructor.
 */
package app.model.business;

import app.model.Banner;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Represents all the information of a business.
 */
public final class Business implements Parcelable {

    /**
     * An instance made here has id 0, null strings and zero numbers; BusinessObserver uses such an
     * instance when the response list is empty.
     */
    public Business() {
    }

    @Expose
    @SerializedName("id")
    public long id;

    @Expose
    @SerializedName("title")
    public String title;

    @Expose
    @SerializedName("description_es")
    public String descriptionEs;

    @Expose
    @SerializedName("description_en")
    public String descriptionEn;

    @Expose
    @SerializedName("logo")
    public String logo;

    @Expose
    @SerializedName("images")
    public List<Banner> images;

    @Expose
    @SerializedName("schedule")
    public String schedule;

    @Expose
    @SerializedName("phone")
    public String phone;

    @Expose
    @SerializedName("email_public")
    public String emailPublic;

    @Expose
    @SerializedName("music_style")
    public String musicStyle;

    @Expose
    @SerializedName("dress_code")
    public String dressCode;

    @Expose
    @SerializedName("price_range")
    public long priceRange;

    @Expose
    @SerializedName("address")
    public String address;

    @Expose
    @SerializedName("latitude")
    public double latitude;

    @Expose
    @SerializedName("longitude")
    public double longitude;

    @Expose
    @SerializedName("rating")
    public double rating;

    public final long getId() {
        return id;
    }

    public final List<Banner> getImages() {
        return images;
    }

    public final String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    // Logo and images are not part of the parcel.
    public Business(Parcel parcel) {
        // Reads must follow writeToParcel's order exactly, because a Parcel stores no field names;
        // after a round trip, logo and images are null.
        id = parcel.readLong();
        title = parcel.readString();
        descriptionEs = parcel.readString();
        descriptionEn = parcel.readString();
        schedule = parcel.readString();
        phone = parcel.readString();
        emailPublic = parcel.readString();
        musicStyle = parcel.readString();
        dressCode = parcel.readString();
        priceRange = parcel.readLong();
        address = parcel.readString();
        latitude = parcel.readDouble();
        longitude = parcel.readDouble();
        rating = parcel.readDouble();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order here is the read order in the Parcel constructor, so a new field must be
        // added at the same position in both.
        parcel.writeLong(id);
        parcel.writeString(title);
        parcel.writeString(descriptionEs);
        parcel.writeString(descriptionEn);
        parcel.writeString(schedule);
        parcel.writeString(phone);
        parcel.writeString(emailPublic);
        parcel.writeString(musicStyle);
        parcel.writeString(dressCode);
        parcel.writeLong(priceRange);
        parcel.writeString(address);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeDouble(rating);
    }

    public static final class BusinessCreator implements Creator<Business>{

        @Override
        public Business createFromParcel(Parcel source) {
            return new Business(source);
        }

        @Override
        public Business[] newArray(int size) {
            return new Business[size];
        }
    }

    /**
     * Android looks up this static field by the name CREATOR when unparcelling a Business.
     */
    public static final BusinessCreator CREATOR = new BusinessCreator();

}
