/*
 * Keeps a session id in memory and persists it by Java serialization to the file
 * mrecognizer_sessionid in CacheConfig.cacheDir. Saving and loading do nothing until
 * CacheConfig.initCacheDir has set that directory. getSessionId reads memory only, so after a
 * restart loadSessionId must run first to restore the saved id. All three methods lock the class,
 * so a save and a load never interleave.
 */
package session;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import com.orhanobut.logger.Logger;

public class SessionStore {

    private static String sessionId;

    public synchronized static void saveSessionId(String newId) {
        String cacheDir = CacheConfig.cacheDir;
        if (cacheDir != null) {
            // Memory is updated before the write, so getSessionId returns the new id even if
            // writing the file fails.
            sessionId = newId;

            String path = cacheDir + "mrecognizer_sessionid";
            File file = new File(path);
            // FileOutputStream also creates a missing file, so a failure here is only logged and
            // the write still proceeds.
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException ex) {
                    Logger.e(ex, "File creation error");
                }
            }
            FileOutputStream outStream = null;
            ObjectOutputStream objectOutStream = null;
            try {

                outStream = new FileOutputStream(file);
                objectOutStream = new ObjectOutputStream(outStream);

                objectOutStream.writeObject(sessionId);
                objectOutStream.close();
            } catch (Exception ex) {
                Logger.e(ex, "File write error");
            } finally {
                // Closes again in case the write threw before the close above; errors here are
                // only logged.
                try {
                    if (outStream != null)
                        outStream.close();
                    if (objectOutStream != null)
                        objectOutStream.close();
                } catch (IOException ex) {
                    Logger.e(ex, "Failed to close file");
                }
            }
        }
    }

    public synchronized static String getSessionId() {
        return sessionId;
    }

    public synchronized static void loadSessionId() {
        String cacheDir = CacheConfig.cacheDir;
        if (cacheDir != null) {
            String path = cacheDir + "mrecognizer_sessionid";
            File file = new File(path);

            // With no file, the in-memory id keeps its current value.
            if (file.exists()) {
                FileInputStream inStream = null;
                ObjectInputStream objectInStream = null;
                try {
                    inStream = new FileInputStream(file);
                    objectInStream = new ObjectInputStream(inStream);

                    // A file that is unreadable or holds something other than a String throws; the
                    // exception is caught and logged, and the id stays unchanged.
                    sessionId = (String) objectInStream.readObject();
                } catch (Exception ex) {
                    Logger.e(ex, "File read error");
                } finally {
                    try {
                        if (inStream != null)
                            inStream.close();
                        if (objectInStream != null)
                            objectInStream.close();
                    } catch (IOException ex) {
                        Logger.e(ex, "Failed to close file");
                    }
                }
            }
        }
    }
}
