/*
 * Pairs a status code with a count.
 */
package app.status;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StatusInfo {
    /**
     * These share roles are char literals, so their int values are the character codes 48, 49 and
     * 50, not 0, 1 and 2.
     */
    public static final int SHARE_PASSENGER = '0';
    public static final int SHARE_DRIVER = '1';
    public static final int SHARE_AGENT = '2';

    @Retention(RetentionPolicy.SOURCE)
    public @interface StatusCode {}

    /**
     * Both defaults are overwritten by the only constructor.
     */
    private int code = -1;
    private int count = 0;

    public StatusInfo(int code, int count) {
        this.code = code;
        this.count = count;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
