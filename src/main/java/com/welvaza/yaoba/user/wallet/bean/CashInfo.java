/*
 * Holds four wallet amounts as plain String properties with getters and setters and no logic of
 * its own.
 */
package com.welvaza.yaoba.user.wallet.bean;

public class CashInfo {

    /**
     * Values are kept as strings, not numbers, so a caller that adds or compares them must parse
     * them first; unset fields stay null.
     */
    private String userBalanceMoney;
    private String curreGetMoney;
    private String getMoneyTotal;
    private String userGetingMoney;

    public String getUserBalanceMoney() {
        return userBalanceMoney;
    }

    public void setUserBalanceMoney(String userBalanceMoney) {
        this.userBalanceMoney = userBalanceMoney;
    }

    public String getCurreGetMoney() {
        return curreGetMoney;
    }

    public void setCurreGetMoney(String curreGetMoney) {
        this.curreGetMoney = curreGetMoney;
    }

    public String getGetMoneyTotal() {
        return getMoneyTotal;
    }

    public void setGetMoneyTotal(String getMoneyTotal) {
        this.getMoneyTotal = getMoneyTotal;
    }

    public String getUserGetingMoney() {
        return userGetingMoney;
    }

    public void setUserGetingMoney(String userGetingMoney) {
        this.userGetingMoney = userGetingMoney;
    }
}
