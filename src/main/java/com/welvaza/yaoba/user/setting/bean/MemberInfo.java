/*
 * A plain data holder for one invited member, read by MemberAdapter. Its rank and createTime are
 * numeric, and a 0 in either field is shown by the adapter as a level name or as a blank date.
 */
package com.welvaza.yaoba.user.setting.bean;

public class MemberInfo {

    private String userId;
    private String username;
    private String phone;
    /**
     * Used by MemberAdapter as an index into AppConstants.vipLevelNames.
     */
    private int rank;
    /**
     * A long; MemberAdapter treats 0 as unset.
     */
    private long createTime;

    public MemberInfo() {
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
