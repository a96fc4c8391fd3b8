/*
 * Callbacks for recognition events; BasePoster invokes them on the main thread, routing flag 2 to
 * onError.
 */
package poster;

import message.NbestMessage.RecognitionError;
import message.NbestMessage.RecognitionResult;

public interface RecognizerListener {
    public void onResult(RecognitionResult result, int resultType, String resultId);

    public void onError(RecognitionError error, int resultType, String resultId);

    public void onStarted();

    public void onStopped();
}
