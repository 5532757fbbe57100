/*
 * Holds one booked ticket with its TicketInfo, type, extra people count, code and used flag, read
 * by Gson and passed through Parcels. The Parcel constructor reads in writeToParcel's order.
 * plusPeople and used go through writeValue and readValue, so a null survives the trip. Both
 * constructors default type and code to "" and used to false before anything else is set.
 */
package app.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Ticket implements Parcelable {
    public Ticket(Parcel parcel) {
        type = "";
        code = "";
        used = false;
        id = parcel.readLong();
        data = (TicketInfo)parcel.readParcelable(TicketInfo.class.getClassLoader());
        type = parcel.readString();
        Object people = parcel.readValue(Integer.TYPE.getClassLoader());
        // A value that is not an Integer, including a written null, gives a null plusPeople.
        plusPeople = people instanceof Integer ? (Integer) people : null;
        code = parcel.readString();
        Object usedValue = parcel.readValue(Boolean.TYPE.getClassLoader());
        // Same rule as plusPeople: a null used written out comes back as null, not false.
        used = usedValue instanceof Boolean ? (Boolean) usedValue : null;
    }

    @SerializedName("id")
    @Expose
    public long id;

    @SerializedName("data")
    @Expose
    public TicketInfo data;

    @SerializedName("type")
    @Expose
    public String type;

    @SerializedName("plus_people")
    @Expose
    public Integer plusPeople;

    @SerializedName("code")
    @Expose
    public String code;

    @SerializedName("used")
    @Expose
    public Boolean used;

    /**
     * The write order must match the Parcel constructor's reads field for field.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(id);
        parcel.writeParcelable(data, flags);
        parcel.writeString(type);
        parcel.writeValue(plusPeople);
        parcel.writeString(code);
        parcel.writeValue(this.used);
    }

    public int describeContents() {
        return 0;
    }

    public static final class TicketCreator implements Parcelable.Creator<Ticket> {
        @Override
        public Ticket createFromParcel(Parcel parcel) {
            return new Ticket(parcel);
        }

        public Ticket[] newArray(int i) {
            return new Ticket[i];
        }
    }

    public static final TicketCreator CREATOR = new TicketCreator();

    /**
     * In a new instance id is 0 and data and plusPeople are null.
     */
    public Ticket() {
        type = "";
        code = "";
        used = false;
    }
}
