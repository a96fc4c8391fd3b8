/*
 * Holds a user's wallet balances, identity details and list of bank cards as plain properties with
 * no logic. The money values are Strings, the two time values are longs, and the bank cards are
 * BankCard objects, the same type BankCardAdapter displays.
 */
package com.welvaza.yaoba.user.wallet.bean;

import java.util.List;

public class UserBalance {

    /**
     * All money fields are Strings, so any arithmetic or comparison needs parsing by the caller;
     * any field never set stays null.
     */
    private String getingMoney;
    private String availableUserBalance;
    private String rechargeBalance;
    private String totalRechargeMoney;
    private String totalRewardMoney;
    private String rewardBalance;
    private String totalConsumeRewardMoney;
    private String consumeRewardBalance;
    private String driverOrderTotal;
    private String driverOrderBalance;
    private String getMoney;
    /**
     * realName, idcard and bankCard are single strings kept apart from userBankCardList; nothing
     * here keeps bankCard in step with the list.
     */
    private String realName;
    private String idcard;
    private String bankCard;
    /**
     * Unlike CouponInfo, whose times are Strings, these two times are longs, so code that formats
     * them needs a numeric path; an unset value is 0.
     */
    private long createTime;
    private long modifyTime;
    /**
     * May be null when never set, so a caller that passes it to BankCardAdapter or iterates over
     * it should check first; the getter returns the stored list itself, not a copy.
     */
    private List<BankCard> userBankCardList;

    /**
     * Getter names follow the field names as they stand, so getGetingMoney reads getingMoney and
     * getGetMoney reads getMoney; these are two separate fields, not the same value.
     */
    public String getGetingMoney() {
        return getingMoney;
    }

    public void setGetingMoney(String getingMoney) {
        this.getingMoney = getingMoney;
    }

    public String getAvailableUserBalance() {
        return availableUserBalance;
    }

    public void setAvailableUserBalance(String availableUserBalance) {
        this.availableUserBalance = availableUserBalance;
    }

    public String getRechargeBalance() {
        return rechargeBalance;
    }

    public void setRechargeBalance(String rechargeBalance) {
        this.rechargeBalance = rechargeBalance;
    }

    public String getTotalRechargeMoney() {
        return totalRechargeMoney;
    }

    public void setTotalRechargeMoney(String totalRechargeMoney) {
        this.totalRechargeMoney = totalRechargeMoney;
    }

    public String getTotalRewardMoney() {
        return totalRewardMoney;
    }

    public void setTotalRewardMoney(String totalRewardMoney) {
        this.totalRewardMoney = totalRewardMoney;
    }

    public String getRewardBalance() {
        return rewardBalance;
    }

    public void setRewardBalance(String rewardBalance) {
        this.rewardBalance = rewardBalance;
    }

    public String getTotalConsumeRewardMoney() {
        return totalConsumeRewardMoney;
    }

    public void setTotalConsumeRewardMoney(String totalConsumeRewardMoney) {
        this.totalConsumeRewardMoney = totalConsumeRewardMoney;
    }

    public String getConsumeRewardBalance() {
        return consumeRewardBalance;
    }

    public void setConsumeRewardBalance(String consumeRewardBalance) {
        this.consumeRewardBalance = consumeRewardBalance;
    }

    public String getDriverOrderTotal() {
        return driverOrderTotal;
    }

    public void setDriverOrderTotal(String driverOrderTotal) {
        this.driverOrderTotal = driverOrderTotal;
    }

    public String getDriverOrderBalance() {
        return driverOrderBalance;
    }

    public void setDriverOrderBalance(String driverOrderBalance) {
        this.driverOrderBalance = driverOrderBalance;
    }

    public String getGetMoney() {
        return getMoney;
    }

    public void setGetMoney(String getMoney) {
        this.getMoney = getMoney;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getBankCard() {
        return bankCard;
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public List<BankCard> getUserBankCardList() {
        return userBankCardList;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through
     * getUserBankCardList.
     */
    public void setUserBankCardList(List<BankCard> userBankCardList) {
        this.userBankCardList = userBankCardList;
    }


}
