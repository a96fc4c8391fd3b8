package log;

/**
 * The app's log, written through Orhanobut's logger.
 */
public final class Logger {
    private Logger() {
    }

    public static void debug(String message, Object... args) {
        com.orhanobut.logger.Logger.d(message, args);
    }

    public static void error(String message) {
        com.orhanobut.logger.Logger.e(message);
    }

    public static void error(String message, Throwable throwable) {
        com.orhanobut.logger.Logger.e(throwable, message);
    }

    public static void exception(Throwable throwable, String message) {
        com.orhanobut.logger.Logger.e(throwable, message);
    }
}
