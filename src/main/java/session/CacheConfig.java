/*
 * Stores the app cache directory path, with a trailing slash, for SessionStore; a null context
 * leaves it unchanged.
 */
package session;

import android.content.Context;

public class CacheConfig {

    public static String cacheDir = null;

    public static void initCacheDir(Context context) {
        if (context != null) {
            cacheDir = context.getCacheDir()
                    .getAbsolutePath() + "/";
        }
    }
}
