/*
 * Holds a fare breakdown as a plain bean with no logic: each getter returns exactly what its
 * setter stored. Most amounts and the mileage are kept as strings, so nothing here parses, rounds
 * or adds them, and any arithmetic or formatting is left to the caller. Two values, timediff and
 * chargeType, are ints and read as 0 until set. OrderPayInfo carries one instance of this class
 * next to a balance.
 */
package com.welvaza.yaoba.user.taxi.bean;

public class CostInfo {

    /**
     * Every string field starts as null. Nothing here ties totalPrice to the parts below, so
     * callers must read each field on its own.
     */
    private String totalPrice;
    private String startPrice;
    private String servicePrice;
    private String mileagePrice;
    private String slowPrice;
    private String nightPrice;
    private String longPrice;
    private String couponPrice;
    private String mileage;



    /**
     * Declared together on one line, but each works like the other string fields, with accessors
     * near the end of the class.
     */
    private String tollPrice,oilSubsidy;

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public String getMileagePrice() {
        return mileagePrice;
    }

    public void setMileagePrice(String mileagePrice) {

        this.mileagePrice = mileagePrice;
    }

    public String getSlowPrice() {
        return slowPrice;
    }

    public void setSlowPrice(String slowPrice) {
        this.slowPrice = slowPrice;
    }

    public String getNightPrice() {
        return nightPrice;
    }

    public void setNightPrice(String nightPrice) {
        this.nightPrice = nightPrice;
    }

    public String getLongPrice() {
        return longPrice;
    }

    public void setLongPrice(String longPrice) {
        this.longPrice = longPrice;
    }

    public String getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(String couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    /**
     * Unlike the fields above, this is a primitive int, so an unset value reads as 0 rather than
     * null.
     */
    private int timediff;

    public int getTimediff() {
        return timediff;
    }

    public void setTimediff(int timediff) {
        this.timediff = timediff;
    }

    /**
     * Also a primitive, so it reads 0 until setChargeType is called.
     */
    private int chargeType;

    public int getChargeType() {
        return chargeType;
    }

    public void setChargeType(int chargeType) {
        this.chargeType = chargeType;
    }

    public String getTollPrice() {
        return tollPrice;
    }

    public void setTollPrice(String tollPrice) {
        this.tollPrice = tollPrice;
    }

    public String getOilSubsidy() {
        return oilSubsidy;
    }

    public void setOilSubsidy(String oilSubsidy) {
        this.oilSubsidy = oilSubsidy;
    }
}
