/*
 * Describes one order and lets it pass between Android components by implementing Parcelable. The
 * order data covers identifiers, start and end places with their coordinates, status values,
 * timestamps, fee amounts and price strings. Accessors only store and return fields, except
 * getPreCharge, which wraps the stored value in display text. writeToParcel flattens the fields in
 * a fixed sequence, and the Parcel constructor reads them back in that same sequence. CREATOR is
 * the entry point Android uses to call that constructor. A new field must be written and read at
 * the same position in both methods, or every later value comes back as the wrong field.
 */
package com.welvaza.yaoba.user.taxi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

public class OrderInfo implements Parcelable {

    private String orderId;
    private String uid;
    private String uidDriver;
    /**
     * A primitive, so it reads 0 when unset, like the other int, long and double fields.
     */
    private int type;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getUidDriver() {
        return uidDriver;
    }

    public void setUidDriver(String uidDriver) {
        this.uidDriver = uidDriver;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPlaceStart() {
        return placeStart;
    }

    public void setPlaceStart(String placeStart) {
        this.placeStart = placeStart;
    }

    public String getPlaceEnd() {
        return placeEnd;
    }

    public void setPlaceEnd(String placeEnd) {
        this.placeEnd = placeEnd;
    }

    public double getLongStart() {
        return longStart;
    }

    public void setLongStart(double longStart) {
        this.longStart = longStart;
    }

    public double getLatStart() {
        return latStart;
    }

    public void setLatStart(double latStart) {
        this.latStart = latStart;
    }

    public double getLongEnd() {
        return longEnd;
    }

    public void setLongEnd(double longEnd) {
        this.longEnd = longEnd;
    }

    public double getLatEnd() {
        return latEnd;
    }

    public void setLatEnd(double latEnd) {
        this.latEnd = latEnd;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCancelDes() {
        return cancelDes;
    }

    public void setCancelDes(String cancelDes) {
        this.cancelDes = cancelDes;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getCancelTime() {
        return cancelTime;
    }

    public void setCancelTime(String cancelTime) {
        this.cancelTime = cancelTime;
    }

    public BigDecimal getFeeCancel() {
        return feeCancel;
    }

    public void setFeeCancel(BigDecimal feeCancel) {
        this.feeCancel = feeCancel;
    }

    public BigDecimal getFeeOrder() {
        return feeOrder;
    }

    public void setFeeOrder(BigDecimal feeOrder) {
        this.feeOrder = feeOrder;
    }

    public BigDecimal getFeeService() {
        return feeService;
    }

    public void setFeeService(BigDecimal feeService) {
        this.feeService = feeService;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public int getIsAppoint() {
        return isAppoint;
    }

    public void setIsAppoint(int isAppoint) {
        this.isAppoint = isAppoint;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Returns display text, not the raw value: the stored string goes between 约 and 元, so "25.5"
     * becomes "约25.5元". Because this is string concatenation, a null preCharge yields "约null元".
     * The raw value can't be read back through this getter.
     */
    public String getPreCharge() {
        return "约"+preCharge+"元";
    }

    public void setPreCharge(String preCharge) {
        this.preCharge = preCharge;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public String getUserReward() {
        return userReward;
    }

    public void setUserReward(String userReward) {
        this.userReward = userReward;
    }

    public String getOrderPriceUser() {
        return orderPriceUser;
    }

    public void setOrderPriceUser(String orderPriceUser) {
        this.orderPriceUser = orderPriceUser;
    }

    public String getOrderPriceDriver() {
        return orderPriceDriver;
    }

    public void setOrderPriceDriver(String orderPriceDriver) {
        this.orderPriceDriver = orderPriceDriver;
    }

    public String getCancelPrice() {
        return cancelPrice;
    }

    public void setCancelPrice(String cancelPrice) {
        this.cancelPrice = cancelPrice;
    }

    /**
     * These fields are declared after the accessors. Their declaration order has no effect, but
     * their order in writeToParcel does.
     */
    private String placeStart;
    private String placeEnd;
    private double longStart;
    private double latStart;
    private double longEnd;
    private double latEnd;
    private int status;
    private String cancelDes;
    private String beginTime;
    private String cancelTime;
    /**
     * The three fee amounts are BigDecimal, so they cross the parcel as Serializable objects
     * rather than as primitives or strings.
     */
    private BigDecimal feeCancel;
    private BigDecimal feeOrder;
    private BigDecimal feeService;
    private int payStatus;
    private long createTime;
    private long modifyTime;
    private int isAppoint;
    private String distance;
    private String preCharge;
    private String ruleId;
    private String userReward;

    private String orderPriceUser;
    private String orderPriceDriver;
    private String cancelPrice;



    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field once. ruleId comes right after type rather than in declaration order, and
     * the Parcel constructor must mirror this exact sequence of types and positions.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.uid);
        dest.writeString(this.uidDriver);
        dest.writeInt(this.type);
        dest.writeString(this.ruleId);
        dest.writeString(this.placeStart);
        dest.writeString(this.placeEnd);
        dest.writeDouble(this.longStart);
        dest.writeDouble(this.latStart);
        dest.writeDouble(this.longEnd);
        dest.writeDouble(this.latEnd);
        dest.writeInt(this.status);
        dest.writeString(this.cancelDes);
        dest.writeString(this.beginTime);
        dest.writeString(this.cancelTime);
        // Parcel has no dedicated BigDecimal method, so these are written with writeSerializable
        // and cast back after readSerializable on the read side.
        dest.writeSerializable(this.feeCancel);
        dest.writeSerializable(this.feeOrder);
        dest.writeSerializable(this.feeService);
        dest.writeInt(this.payStatus);
        dest.writeLong(this.createTime);
        dest.writeLong(this.modifyTime);
        dest.writeInt(this.isAppoint);
        dest.writeString(this.distance);
        dest.writeString(this.preCharge);
        dest.writeString(this.userReward);
        dest.writeString(this.orderPriceUser);
        dest.writeString(this.orderPriceDriver);
        dest.writeString(this.cancelPrice);
    }

    /**
     * An explicit no-arg constructor is needed because declaring the Parcel constructor removes
     * Java's implicit one. It leaves every field at its default.
     */
    public OrderInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A read of the wrong type or at
     * the wrong position shifts every value that follows.
     */
    protected OrderInfo(Parcel in) {
        this.orderId = in.readString();
        this.uid = in.readString();
        this.uidDriver = in.readString();
        this.type = in.readInt();
        this.ruleId = in.readString();
        this.placeStart = in.readString();
        this.placeEnd = in.readString();
        this.longStart = in.readDouble();
        this.latStart = in.readDouble();
        this.longEnd = in.readDouble();
        this.latEnd = in.readDouble();
        this.status = in.readInt();
        this.cancelDes = in.readString();
        this.beginTime = in.readString();
        this.cancelTime = in.readString();
        // The casts rely on writeToParcel having stored BigDecimal objects at these three
        // positions.
        this.feeCancel = (BigDecimal) in.readSerializable();
        this.feeOrder = (BigDecimal) in.readSerializable();
        this.feeService = (BigDecimal) in.readSerializable();
        this.payStatus = in.readInt();
        this.createTime = in.readLong();
        this.modifyTime = in.readLong();
        this.isAppoint = in.readInt();
        this.distance = in.readString();
        this.preCharge = in.readString();
        this.userReward = in.readString();
        this.orderPriceUser = in.readString();
        this.orderPriceDriver = in.readString();
        this.cancelPrice = in.readString();

    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances from a
     * Parcel. newArray returns an array of nulls for typed array reads.
     */
    public static final Parcelable.Creator<OrderInfo> CREATOR = new Parcelable.Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
