/*
 * Holds one hotel's data as received for the search list and stored in the booking session. It can
 * be written to a Parcel and rebuilt from one, so it can be passed between Android components.
 * writeToParcel and the Parcel constructor must handle the fields in the same order and with the
 * same types. A new field has to be added at the same position in both methods. The int codes
 * drive the display: hotelType picks the label in HotelAdapter, and a freeParking value of 1 adds
 * the parking note.
 */
package com.welvaza.yaoba.hotel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class HotelInfo implements Parcelable {

    private int hotelId;
    private String hotelName;
    private String hotelAddname;
    private String hotelCover;
    /**
     * Matched against HotelAdapter's codes 1, 2 and 3. Any other value is displayed as economical.
     */
    private int hotelType;
    /**
     * Only the value 1 is treated as free parking when a row is rendered.
     */
    private int freeParking;
    private String hotelAddr;
    private int status;
    private String createTime;
    private String modifyTime;
    /**
     * Kept as text and shown unchanged. When it is null or empty, the list shows "0".
     */
    private String price;

    public int getHotelId() {
        return hotelId;
    }

    public void setHotelId(int hotelId) {
        this.hotelId = hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public String getHotelAddname() {
        return hotelAddname;
    }

    public void setHotelAddname(String hotelAddname) {
        this.hotelAddname = hotelAddname;
    }

    public String getHotelCover() {
        return hotelCover;
    }

    public void setHotelCover(String hotelCover) {
        this.hotelCover = hotelCover;
    }

    public int getHotelType() {
        return hotelType;
    }

    public void setHotelType(int hotelType) {
        this.hotelType = hotelType;
    }

    public int getFreeParking() {
        return freeParking;
    }

    public void setFreeParking(int freeParking) {
        this.freeParking = freeParking;
    }

    public String getHotelAddr() {
        return hotelAddr;
    }

    public void setHotelAddr(String hotelAddr) {
        this.hotelAddr = hotelAddr;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * Joins all eleven fields into one line, with string values wrapped in single quotes.
     */
    @Override
    public String toString() {
        return "HotelInfo{" +
                "hotelId=" + hotelId +
                ", hotelName='" + hotelName + '\'' +
                ", hotelAddname='" + hotelAddname + '\'' +
                ", hotelCover='" + hotelCover + '\'' +
                ", hotelType=" + hotelType +
                ", freeParking=" + freeParking +
                ", hotelAddr='" + hotelAddr + '\'' +
                ", status=" + status +
                ", createTime='" + createTime + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                ", price='" + price + '\'' +
                '}';
    }

    /**
     * Creates an empty object: ints are 0 and strings are null until the setters fill them.
     */
    public HotelInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes ints and strings in declaration order. The Parcel constructor reads them back in
        // exactly this sequence.
        dest.writeInt(this.hotelId);
        dest.writeString(this.hotelName);
        dest.writeString(this.hotelAddname);
        dest.writeString(this.hotelCover);
        dest.writeInt(this.hotelType);
        dest.writeInt(this.freeParking);
        dest.writeString(this.hotelAddr);
        dest.writeInt(this.status);
        dest.writeString(this.createTime);
        dest.writeString(this.modifyTime);
        dest.writeString(this.price);
    }

    /**
     * Reads in the same order the fields were written. A change in order or type on either side
     * would shift every later field.
     */
    protected HotelInfo(Parcel in) {
        this.hotelId = in.readInt();
        this.hotelName = in.readString();
        this.hotelAddname = in.readString();
        this.hotelCover = in.readString();
        this.hotelType = in.readInt();
        this.freeParking = in.readInt();
        this.hotelAddr = in.readString();
        this.status = in.readInt();
        this.createTime = in.readString();
        this.modifyTime = in.readString();
        this.price = in.readString();
    }

    /**
     * Android looks up a public static field named CREATOR to rebuild Parcelable objects. newArray
     * supplies arrays of the right type.
     */
    public static final Parcelable.Creator<HotelInfo> CREATOR = new Parcelable.Creator<HotelInfo>() {
        @Override
        public HotelInfo createFromParcel(Parcel source) {
            return new HotelInfo(source);
        }

        @Override
        public HotelInfo[] newArray(int size) {
            return new HotelInfo[size];
        }
    };
}
