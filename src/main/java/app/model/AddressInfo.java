/*
 * Carries one address event: either a bare timestamp, or a validity flag with a mode and a user
 * address. Each constructor fills only its own fields. A timestamp-built object therefore reports
 * mode -1, invalid and a null address. An address-built one reports timestamp -1 until
 * setTimestamp is called.
 */
package app.model;

import com.welvaza.yaoba.user.setting.bean.UserAddrInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AddressInfo {
    /**
     * Values expected in mode; -1 means no mode was given.
     */
    public static final int MODE_START = 1;
    public static final int MODE_END = 2;

    @Retention(RetentionPolicy.SOURCE)
    public @interface AddressMarker {}

    private int mode = -1;
    private boolean valid;
    private long timestamp = -1;
    private UserAddrInfo address;

    public AddressInfo(long timestamp) {
        this.timestamp = timestamp;
    }

    public AddressInfo(boolean valid, int mode, UserAddrInfo address) {
        this.valid = valid;
        this.mode = mode;
        this.address = address;
    }

    public boolean getValid() {
        return valid;
    }

    public UserAddrInfo getAddress() {
        return address;
    }

    public int getMode() {
        return mode;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
