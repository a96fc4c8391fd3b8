/*
 * Carries one coupon record and lets it move between Android components as a Parcelable.
 * writeToParcel writes the eleven fields in declaration order, and the Parcel constructor reads
 * them back in that same order. CREATOR gives the framework a way to call that constructor and to
 * make typed arrays. The public no-argument constructor and the setters build an instance from
 * other sources.
 */
package com.welvaza.yaoba.user.wallet.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CouponInfo implements Parcelable {

    private int userCouponId;
    private int uid;
    private int couponId;
    /**
     * The sum and the five time values are Strings, so formatting them for display, as
     * CouponAdapter does with the begin and end times, happens outside this class.
     */
    private String couponSum;
    private int couponCondition;
    private String beginTime;
    private String endTime;
    private int status;
    private String gainTime;
    private String createTime;
    private String modifyTime;

    public int getUserCouponId() {
        return userCouponId;
    }

    public void setUserCouponId(int userCouponId) {
        this.userCouponId = userCouponId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getCouponId() {
        return couponId;
    }

    public void setCouponId(int couponId) {
        this.couponId = couponId;
    }

    public String getCouponSum() {
        return couponSum;
    }

    public void setCouponSum(String couponSum) {
        this.couponSum = couponSum;
    }

    public int getCouponCondition() {
        return couponCondition;
    }

    public void setCouponCondition(int couponCondition) {
        this.couponCondition = couponCondition;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGainTime() {
        return gainTime;
    }

    public void setGainTime(String gainTime) {
        this.gainTime = gainTime;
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

    /**
     * Lists every field by name for logging; string fields are quoted, so a null one shows as
     * 'null' with quotes.
     */
    @Override
    public String toString() {
        return "CouponInfo{" +
                "userCouponId=" + userCouponId +
                ", uid=" + uid +
                ", couponId=" + couponId +
                ", couponSum='" + couponSum + '\'' +
                ", couponCondition=" + couponCondition +
                ", beginTime='" + beginTime + '\'' +
                ", endTime='" + endTime + '\'' +
                ", status=" + status +
                ", gainTime='" + gainTime + '\'' +
                ", createTime='" + createTime + '\'' +
                ", modifyTime='" + modifyTime + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data carries no field names, so this write order must match the read order in the
        // Parcel constructor exactly; inserting, removing or reordering one call without the same
        // change there shifts every later field.
        dest.writeInt(this.userCouponId);
        dest.writeInt(this.uid);
        dest.writeInt(this.couponId);
        dest.writeString(this.couponSum);
        dest.writeInt(this.couponCondition);
        dest.writeString(this.beginTime);
        dest.writeString(this.endTime);
        dest.writeInt(this.status);
        dest.writeString(this.gainTime);
        dest.writeString(this.createTime);
        dest.writeString(this.modifyTime);
    }

    public CouponInfo() {
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; readString gives back null where a
     * null string was written.
     */
    protected CouponInfo(Parcel in) {
        this.userCouponId = in.readInt();
        this.uid = in.readInt();
        this.couponId = in.readInt();
        this.couponSum = in.readString();
        this.couponCondition = in.readInt();
        this.beginTime = in.readString();
        this.endTime = in.readString();
        this.status = in.readInt();
        this.gainTime = in.readString();
        this.createTime = in.readString();
        this.modifyTime = in.readString();
    }

    /**
     * The framework looks up this static field by the name CREATOR to rebuild instances, so it
     * must stay public, static and named as it is.
     */
    public static final Parcelable.Creator<CouponInfo> CREATOR = new Parcelable.Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel source) {
            return new CouponInfo(source);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            return new CouponInfo[size];
        }
    };
}
