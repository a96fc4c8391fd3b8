/*
 * Wraps one UserInfo passed at construction and returns it unchanged; the reference is never
 * replaced.
 */
package app.model;

import com.welvaza.yaoba.user.setting.bean.UserInfo;

public class UserHolder {
    private UserInfo user;

    public UserInfo getUser() {
        return user;
    }

    public UserHolder(UserInfo user) {
        this.user = user;
    }
}
