/*
 * A plain holder for a notice: an int bizCode plus orderId and uidDriver strings. Unset, bizCode
 * reads 0 and the strings read null, so a 0 cannot be told apart from an absent code.
 */
package com.welvaza.yaoba.driver.working.bean;

public class NoticeEvent {

    private int bizCode;
    private String orderId;
    private String uidDriver;

    public NoticeEvent() {
    }

    public int getBizCode() {
        return bizCode;
    }

    public void setBizCode(int bizCode) {
        this.bizCode = bizCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getUidDriver() {
        return uidDriver;
    }

    public void setUidDriver(String uidDriver) {
        this.uidDriver = uidDriver;
    }
}
