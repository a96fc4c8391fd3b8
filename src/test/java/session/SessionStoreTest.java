/*
 * Checks that loadSessionId takes the id saved under the current CacheConfig.cacheDir, not the one
 * saved last. It saves one id, saves another under a temporary directory, switches back and loads.
 */
package session;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {

    @Rule
    public TemporaryFolder otherRun = new TemporaryFolder();

    @Test
    public void sessionIdIsLoadedFromTheCacheDirectory() throws Exception {
        CacheConfig.initCacheDir(RuntimeEnvironment.getApplication());
        String cacheDir = CacheConfig.cacheDir;
        SessionStore.saveSessionId("session-1");

        // another store directory leaves a different id in memory
        CacheConfig.cacheDir = otherRun.newFolder().getAbsolutePath() + "/";
        SessionStore.saveSessionId("session-2");

        CacheConfig.cacheDir = cacheDir;
        SessionStore.loadSessionId();
        assertEquals("session-1", SessionStore.getSessionId());
    }
}
