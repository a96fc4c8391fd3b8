/*
 * Fixed timeouts in milliseconds: five seconds short, twenty seconds long.
 */
package poster;

public class TimeoutConfig {

    public static final int SHORT_TIMEOUT_MS = 5000;
    public static final int LONG_TIMEOUT_MS = 20000;

}
