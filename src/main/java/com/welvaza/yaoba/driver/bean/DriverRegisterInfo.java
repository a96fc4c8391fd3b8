/*
 * Mutable holder for a driver's registration data: account and city identifiers, personal details,
 * front and back photos of two documents held as File references, and vehicle details. Each field
 * has a plain getter and setter with no checks. Nulls and any string are accepted, and a field
 * stays unset until a caller fills it.
 */
package com.welvaza.yaoba.driver.bean;

import java.io.File;

public class DriverRegisterInfo {
    private String uid;
    /**
     * Kept apart from city; nothing here keeps the two in step, so a caller may set one without
     * the other.
     */
    private String cityCode;
    //驾驶执照照片
    private File picOfDriverLicence;
    /**
     * Back side of the licence photo. The File is only a reference; nothing here checks that it
     * exists or reads it.
     */
    private File picOfDriverLicenceBack;
    //驾驶者名字
    private String name;
    //身份证号
    private String idCard;
    /**
     * Primitive long, so it reads 0 rather than null until it is set. The same holds for
     * carRegistDate.
     */
    private long firstDraw;
    /**
     * The front and back photos of this second document are stored as a pair, like the licence
     * photos above.
     */
    private File picOfDriverPermit;
    private File picOfDriverPermitBack;

    //车型
    private String carStyle;
    //车牌号
    private String plateNumber;
    //车拥有者
    private String carOwner;
    //车注册日期
    private long carRegistDate;
    private String city;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public File getPicOfDriverLicence() {
        return picOfDriverLicence;
    }

    public void setPicOfDriverLicence(File picOfDriverLicence) {
        this.picOfDriverLicence = picOfDriverLicence;
    }

    public File getPicOfDriverLicenceBack() {
        return picOfDriverLicenceBack;
    }

    public void setPicOfDriverLicenceBack(File picOfDriverLicenceBack) {
        this.picOfDriverLicenceBack = picOfDriverLicenceBack;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public long getFirstDraw() {
        return firstDraw;
    }

    public void setFirstDraw(long firstDraw) {
        this.firstDraw = firstDraw;
    }

    public File getPicOfDriverPermit() {
        return picOfDriverPermit;
    }

    public void setPicOfDriverPermit(File picOfDriverPermit) {
        this.picOfDriverPermit = picOfDriverPermit;
    }

    public File getPicOfDriverPermitBack() {
        return picOfDriverPermitBack;
    }

    public void setPicOfDriverPermitBack(File picOfDriverPermitBack) {
        this.picOfDriverPermitBack = picOfDriverPermitBack;
    }

    public String getCarStyle() {
        return carStyle;
    }

    public void setCarStyle(String carStyle) {
        this.carStyle = carStyle;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getCarOwner() {
        return carOwner;
    }

    public void setCarOwner(String carOwner) {
        this.carOwner = carOwner;
    }

    /**
     * Returns 0 if setCarRegistDate was never called, since a primitive field cannot be null.
     */
    public long getCarRegistDate() {
        return carRegistDate;
    }

    public void setCarRegistDate(long carRegistDate) {
        this.carRegistDate = carRegistDate;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
