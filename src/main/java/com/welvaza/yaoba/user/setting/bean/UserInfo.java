/*
 * A plain data holder for a user's record: id, token, name and phone, a rank, three int status
 * codes, the current order id, and nested CarInfo and UserBalance objects. It has a no-argument
 * constructor and a getter and setter per field. The status codes are stored as the server sends
 * them; this class gives them no meaning.
 */
package com.welvaza.yaoba.user.setting.bean;

import com.welvaza.yaoba.driver.bean.CarInfo;
import com.welvaza.yaoba.user.wallet.bean.UserBalance;

public class UserInfo {

    private String userId;
    /**
     * Unlike the other strings, the token is not display data; it is stored here with the profile.
     */
    private String token;
    private String username;
    private String phone;
    private int rank;
    /**
     * These three fields default to 0 when not set, so an unset field reads the same as a code of
     * 0.
     */
    private int certificationStatus;
    private int driverRegistStatus;
    private int orderStatus;
    /**
     * orderId is held alongside orderStatus.
     */
    private String orderId;
    /**
     * Both nested objects stay null unless set, so callers must check before reading through them.
     */
    private CarInfo carInfo;
    private UserBalance userBalance;

    public UserInfo() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getCertificationStatus() {
        return certificationStatus;
    }

    public void setCertificationStatus(int certificationStatus) {
        this.certificationStatus = certificationStatus;
    }

    public int getDriverRegistStatus() {
        return driverRegistStatus;
    }

    public void setDriverRegistStatus(int driverRegistStatus) {
        this.driverRegistStatus = driverRegistStatus;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public CarInfo getCarInfo() {
        return carInfo;
    }

    public void setCarInfo(CarInfo carInfo) {
        this.carInfo = carInfo;
    }

    public UserBalance getUserBalance() {
        return userBalance;
    }

    public void setUserBalance(UserBalance userBalance) {
        this.userBalance = userBalance;
    }
}
