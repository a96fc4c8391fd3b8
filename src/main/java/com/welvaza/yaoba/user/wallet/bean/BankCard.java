/*
 * Pairs a bank card id with a bank name; both strings stay null until set.
 */
package com.welvaza.yaoba.user.wallet.bean;

public class BankCard {

    private String bankCardId;
    private String bankName;

    public BankCard() {
    }

    public String getBankCardId() {
        return bankCardId;
    }

    public void setBankCardId(String bankCardId) {
        this.bankCardId = bankCardId;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
