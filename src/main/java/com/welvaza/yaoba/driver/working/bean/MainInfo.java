/*
 * A plain holder of three values, score, orderNum and account, all kept as strings, so any numeric
 * formatting or arithmetic is left to the code that reads them; each is null until set.
 */
package com.welvaza.yaoba.driver.working.bean;

public class MainInfo {

    private String score;
    private String orderNum;
    private String account;

    public MainInfo() {
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }
}
