/*
 * Holds one booking as received from the server, with its event and ticket list, and can be passed
 * between screens as a Parcelable. The display getters read through the nested event and its
 * business and fall back to empty strings. The Parcel constructor reads the fields in exactly the
 * order writeToParcel writes them: id as a value, server id, type, event, then the typed ticket
 * list.
 */
package app.booking;

import app.model.business.Business;
import app.event.model.Event;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class Booking implements Parcelable {
    public Booking() {
        id = 0L;
        serverId = "";
        type = "";
        tickets = new ArrayList<>();
    }

    public Booking(Parcel parcel) {
        id = 0L;
        serverId = "";
        type = "";
        tickets = new ArrayList<>();
        Object value = parcel.readValue(Long.TYPE.getClassLoader());
        // readValue returns whatever was written, so a null id written by writeValue comes back as
        // null.
        id = value instanceof Long ? (Long) value : null;
        serverId = parcel.readString();
        type = parcel.readString();
        event = (Event) parcel.readParcelable(Event.class.getClassLoader());
        // Paired with writeTypedList, and rebuilt through Ticket's CREATOR.
        tickets = parcel.createTypedArrayList(Ticket.CREATOR);
    }

    @SerializedName("id")
    @Expose
    public Long id;

    @SerializedName("_id")
    @Expose
    public String serverId;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("event")
    @Expose
    public Event event;

    @SerializedName("bookings")
    @Expose
    public List<Ticket> tickets;

    /**
     * The result is never null. For example, an empty business logo with a cover of "c.jpg"
     * returns "c.jpg", and with neither set it returns "".
     */
    public final String getImageUrl() {
        Event ev = this.event;
        if (ev != null) {
            Business bz = ev.business;
            if (bz != null) {
                String img = bz.logo;
                if (img != null && img.length() > 0) { // prefer the logo over the cover
                    return img;
                }
            }
        }
        Event ev2 = this.event;
        if (ev2 != null) {
            String img2 = ev2.cover;
            if (img2 != null && img2.length() > 0) {
                return img2;
            }
        }
        return "";
    }

    /**
     * Returns the business title of the booked event, or "" when there is no event, no business or
     * the title is empty.
     */
    public final String getSubtitle() {
        Event ev = this.event;
        if (ev != null) {
            Business bz = ev.business;
            if (bz != null) {
                String bizTitle = bz.title;
                if (bizTitle != null && bizTitle.length() > 0) {
                    return bizTitle;
                }
            }
        }
        return "";
    }

    /**
     * Returns the event's title, or "" when the booking has no event or the event has no title.
     */
    public final String getTitle() {
        String title = "";
        Event ev = this.event;
        if (ev != null && ev.title != null) {
            Event ev2 = this.event;
            if (ev2 != null) {
                title = ev2.title;
            } else {
                title = null;
            }
        }
        if (title == null) {
            throw new NullPointerException();
        }
        return title;
    }

    /**
     * Must stay in the same order as the Parcel constructor's reads, or fields are read into the
     * wrong slots.
     */
    @Override
    public void writeToParcel(Parcel p, int flags) {
        p.writeValue(this.id);
        p.writeString(this.serverId);
        p.writeString(this.type);
        p.writeParcelable(this.event, flags);
        p.writeTypedList(this.tickets);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class BookingCreator implements Parcelable.Creator {
        @Override
        public Booking createFromParcel(Parcel parcel) {
            return new Booking(parcel);
        }

        @Override
        public Booking[] newArray(int size) {
            return new Booking[size];
        }
    }

    public static final BookingCreator CREATOR = new BookingCreator();
}
