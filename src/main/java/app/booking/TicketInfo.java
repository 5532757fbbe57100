/*
 * Holds ticket details (id, title, close time, number and sold-out flag) read by Gson and passed
 * through Parcels. The Parcel constructor reads in writeToParcel's order. soldOut goes through
 * writeValue and readValue, so a null stays null. Both constructors start with empty strings and
 * soldOut false.
 */
package app.booking;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TicketInfo implements Parcelable {
    public TicketInfo(Parcel parcel) {
        title = "";
        closeTime = "";
        number = "";
        soldOut = false;
        id = parcel.readLong();
        title = parcel.readString();
        closeTime = parcel.readString();
        number = parcel.readString();
        Object value = parcel.readValue(Boolean.TYPE.getClassLoader());
        // A value that is not a Boolean, including a written null, gives a null soldOut.
        soldOut = value instanceof Boolean ? (Boolean) value : null;
    }

    @SerializedName("id")
    @Expose
    public long id;

    @SerializedName("title")
    @Expose
    public String title;

    @SerializedName("close_time")
    @Expose
    public String closeTime;

    @SerializedName("number")
    @Expose
    public String number;

    @SerializedName("soldout")
    @Expose
    public Boolean soldOut;

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This order must match the Parcel constructor's reads exactly.
        parcel.writeLong(id);
        parcel.writeString(title);
        parcel.writeString(closeTime);
        parcel.writeString(number);
        parcel.writeValue(soldOut);
    }

    public TicketInfo() {
        title = "";
        closeTime = "";
        number = "";
        soldOut = false;
    }

    public int describeContents() {
        return 0;
    }

    public static final class TicketInfoCreator implements Parcelable.Creator<TicketInfo> {
        @Override
        public TicketInfo createFromParcel(Parcel parcel) {
            return new TicketInfo(parcel);
        }

        public TicketInfo[] newArray(int i) {
            return new TicketInfo[i];
        }
    }

    public static final TicketInfoCreator CREATOR = new TicketInfoCreator();
}
