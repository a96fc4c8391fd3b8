/*
 * One balance record held as plain fields: a type and a status code, a modify time as a long, and
 * the amount kept as a string. The empty constructor and setters let it be filled field by field.
 */
package com.welvaza.yaoba.user.wallet.bean;

public class BalanceStream {

    private int type;
    private int status;
    private long modifyTime;
    private String amountMoney;

    public BalanceStream() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getAmountMoney() {
        return amountMoney;
    }

    public void setAmountMoney(String amountMoney) {
        this.amountMoney = amountMoney;
    }
}
