/*
 * Keeps one shared user and an int state, read and replaced through the single instance from
 * getInstance; the state starts at 1 and the user at null.
 */
package app.session;

import com.welvaza.yaoba.user.setting.bean.UserInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class UserSession {
    /**
     * SOURCE retention drops this marker at compile time, so it only tags the state int for
     * readers and tools.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceMarker {
    }

    private UserInfo user;
    private
    @SourceMarker
    int state = 1;

    private UserSession() {
    }

    public static UserSession getInstance() {
        return UserHolder.instance;
    }

    public @SourceMarker
    int getState() {
        return state;
    }

    public void setState(@SourceMarker int state) {
        this.state = state;
    }

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }

    private static class UserHolder {
        private static UserSession instance = new UserSession();
    }
}
