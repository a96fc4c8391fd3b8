/*
 * An address with a name, a type and coordinates that implements Parcelable, so it can be passed
 * in Intent extras or Bundles. writeToParcel and the Parcel constructor must handle the fields in
 * the same order and with the same types: int, String, String, double, double.
 */
package com.welvaza.yaoba.user.setting.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UserAddrInfo implements Parcelable {

    /**
     * An int type code; no code shown here gives meaning to its values.
     */
    private int type;
    private String address;
    private String addressName;
    private double latitude;
    private double longitude;

    public UserAddrInfo() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public int describeContents() {
        // 0 because the object holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.address);
        dest.writeString(this.addressName);
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    /**
     * Fields must be read in exactly the order writeToParcel wrote them; swapping the two strings
     * would silently exchange address and name, and a type mismatch would misread every later
     * field.
     */
    protected UserAddrInfo(Parcel in) {
        this.type = in.readInt();
        this.address = in.readString();
        this.addressName = in.readString();
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances; newArray
     * only allocates the typed array.
     */
    public static final Parcelable.Creator<UserAddrInfo> CREATOR = new Parcelable.Creator<UserAddrInfo>() {
        @Override
        public UserAddrInfo createFromParcel(Parcel source) {
            return new UserAddrInfo(source);
        }

        @Override
        public UserAddrInfo[] newArray(int size) {
            return new UserAddrInfo[size];
        }
    };
}
