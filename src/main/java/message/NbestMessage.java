package message;

import java.io.Serializable;

/** A message from the recognition server: "started" (with the session id), "result" or "error". */
public class NbestMessage {
    public String type;
    public String sessionId;
    public RecognitionResult result;
    public RecognitionError error;

    public static class RecognitionResult implements Serializable {
        public String text;
        public int frames;
        public long bytes;
        public long durationMs;
    }

    public static class RecognitionError implements Serializable {
        public int code;
        public String message;

        public RecognitionError(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
