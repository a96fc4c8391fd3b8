// Stand-in for Tiny's file compression callback: success, the written file's path, and the failure if any.
package callback;

public interface CompressCallback {
    void onCompressed(boolean complete, String data, Throwable e);
}
