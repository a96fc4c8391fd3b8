/*
 * Pairs a balance string with the CostInfo fee breakdown. Both fields are null until set and are
 * returned unchanged.
 */
package com.welvaza.yaoba.user.taxi.bean;

public class OrderPayInfo {

    private String balance;
    private CostInfo carOrderFee;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public CostInfo getCarOrderFee() {
        return carOrderFee;
    }

    public void setCarOrderFee(CostInfo carOrderFee) {
        this.carOrderFee = carOrderFee;
    }
}
