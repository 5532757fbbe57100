/*
 * Models one event as read from JSON fields named by the @c annotations, and lets it travel
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must handle
 * the same fields in the same order, and CREATOR rebuilds an Event through that constructor. The
 * getters give read access, picking the description by the device language and turning the stored
 * date string into a display label.
 */
package app.event.model;

import app.model.business.Business;
import app.model.PartyDetails;
import app.model.Product;
import app.model.Ticket;

import a.l.c.b0.a_2;
import a.l.c.b0.c;

import android.os.Parcel;
import android.os.Parcelable;

import com.velbelia.partyadvisor.utils.PartyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Event model class
 */
public final class Event implements Parcelable {

    /**
     * Android looks up a public static field named CREATOR to rebuild Event objects from a Parcel,
     * so this name must stay.
     */
    public static final EventCreator CREATOR = new EventCreator();

    @a_2
    @c("id")
    public long id;

    @a_2
    @c("business")
    public Business business;

    @a_2
    @c("business_id")
    public long businessId;

    @a_2
    @c("image")
    public String image;

    @a_2
    @c("lists")
    public List<? extends PartyDetails> lists;

    @a_2
    @c("tables")
    public List<Product> tables;

    @a_2
    @c("tickets")
    public List<? extends Ticket> tickets;

    @a_2
    @c("title")
    public String title;

    @a_2
    @c("description_es")
    public String descriptionEs;

    @a_2
    @c("description_en")
    public String descriptionEn;

    @a_2
    @c("artist")
    public String artist;

    @a_2
    @c("min_age")
    public long minAge;

    @a_2
    @c("date_time")
    public String dateTime;

    @a_2
    @c("favorites")
    public long favorites;

    @a_2
    @c("city")
    public String city;

    @a_2
    @c("dress_code")
    public String dressCode;

    @a_2
    @c("music_style")
    public String musicStyle;

    @a_2
    @c("external_id")
    public String externalId;

    @a_2
    @c("external_name")
    public String externalName;

    @a_2
    @c("featured")
    public boolean featured;

    @a_2
    @c("cover")
    public String cover;

    /* constructor for Parcel */
    public Event(Parcel parcel) {
        // Reads mirror writeToParcel one for one; adding, removing or reordering a field on one
        // side without the other shifts every later read onto the wrong value.
        id = parcel.readLong();
        // The Business class loader is needed to rebuild the nested Parcelable; a null written by
        // writeParcelable reads back as null.
        business = (Business) parcel.readParcelable(Business.class.getClassLoader());
        businessId = parcel.readLong();
        title = parcel.readString();
        descriptionEs = parcel.readString();
        descriptionEn = parcel.readString();
        artist = parcel.readString();
        minAge = parcel.readLong();
        dateTime = parcel.readString();
        favorites = parcel.readLong();
        city = parcel.readString();
        dressCode = parcel.readString();
        musicStyle = parcel.readString();
        externalId = parcel.readString();
        externalName = parcel.readString();
        // The boolean travels as one byte: 1 for true, 0 for false, and any nonzero byte reads
        // back as true.
        featured = parcel.readByte() != 0;
        cover = parcel.readString();
    }

    public Event() {
    }

    public final long getId() {
        return this.id;
    }

    public final String getImage() {
        return image;
    }

    public final long getBusinessId() {
        return businessId;
    }

    /**
     * Only the "es" language code selects the Spanish text; every other language, such as "fr",
     * gets descriptionEn, and a null field is returned as is.
     */
    public final String getDescription() {
        Locale locale = Locale.getDefault();
        if ("es".equals(locale.getLanguage())) {
            return descriptionEs;
        } else {
            return descriptionEn;
        }
    }

    public final String getCover() {
        return cover;
    }

    public final String getTitle() {
        return title;
    }

    public final String getDateTime() {
        return dateTime;
    }

    /**
     * Unchecked cast of the stored list itself, with no copy, so changes made through the result
     * change this event.
     */
    public final List<PartyDetails> getLists() {
        return (List<PartyDetails>) lists;
    }

    public final List<Ticket> getTickets() {
        return (List<Ticket>) tickets;
    }

    public final String getArtist() {
        return artist;
    }

    public final long getFavorites() {
        return favorites;
    }

    /**
     * Turns a dateTime that begins with year-month-day into an upper-cased label of weekday name,
     * two-digit day and month name in PartyApplication's locale. Only the leading date is parsed,
     * so a trailing time part is ignored; text that does not start with a date gives "". A null
     * dateTime throws NullPointerException, which is not caught here.
     */
    public final String getFormattedDate() {
        String formatted;
        try {
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", PartyApplication.getLocale());
            String dateTime = this.dateTime;
            if (dateTime == null) {
                throw new NullPointerException();
            }
            Date date = inputFormat.parse(dateTime);
            SimpleDateFormat outputFormat = new SimpleDateFormat("EEEE dd MMMM", PartyApplication.getLocale());
            if (date != null) {
                formatted = outputFormat.format(date);
                // toUpperCase without an argument uses the device default locale, which may differ
                // from the locale used to format.
                formatted = formatted.toUpperCase();
            } else {
                throw new NullPointerException();
            }
        } catch (ParseException e) {
            formatted = "";
        }

        return formatted;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Write order is the contract that the Parcel constructor reads back.
        parcel.writeLong(id);
        parcel.writeParcelable(business, flags);
        parcel.writeLong(businessId);
        parcel.writeString(title);
        parcel.writeString(descriptionEs);
        parcel.writeString(descriptionEn);
        parcel.writeString(artist);
        parcel.writeLong(minAge);
        parcel.writeString(dateTime);
        parcel.writeLong(favorites);
        parcel.writeString(city);
        parcel.writeString(dressCode);
        parcel.writeString(musicStyle);
        parcel.writeString(externalId);
        parcel.writeString(externalName);
        parcel.writeByte(featured ? (byte)1 : (byte)0);
        parcel.writeString(cover);
    }

    /**
     * Supplies single and array construction for Android's Parcelable machinery; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final class EventCreator implements Creator {
        @Override
        public Event createFromParcel(Parcel parcel) {
            return new Event(parcel);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }

        public EventCreator() {
        }

    }
}
