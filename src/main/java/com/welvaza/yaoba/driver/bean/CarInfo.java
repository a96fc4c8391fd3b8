/*
 * A plain data holder for a driver's car, with a no-argument constructor and a getter and setter
 * per field; UserInfo holds one in its carInfo field. Every field is a String, so plate, type,
 * owner and city are stored as given, and each is null until set.
 */
package com.welvaza.yaoba.driver.bean;

public class CarInfo {

    private String driverName;
    private String plateNumber;
    private String carType;
    private String carOwner;
    private String city;

    public CarInfo() {
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getCarType() {
        return carType;
    }

    public void setCarType(String carType) {
        this.carType = carType;
    }

    public String getCarOwner() {
        return carOwner;
    }

    public void setCarOwner(String carOwner) {
        this.carOwner = carOwner;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }
}
