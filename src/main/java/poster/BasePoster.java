/*
 * Delivers recognition events to a RecognizerListener on the application's main thread. Each send
 * method packs a type into a Bundle, adding a flag, id and serializable payload for results. It
 * posts the Bundle to a MessageHandler bound to the main Looper, with the current listener as the
 * message object, and handleMessage unpacks it and calls the matching callback. A null listener
 * means idle, and every send does nothing then.
 */
package poster;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import config.SessionConfig;
import message.NbestMessage.RecognitionError;
import message.NbestMessage.RecognitionResult;

public abstract class BasePoster implements RecognizerSession {

    protected Context context;
    protected MessageHandler handler;
    protected SessionConfig config;
    protected RecognizerListener listener;
    protected boolean enabled;

    /**
     * Bundle keys and event type codes shared by the send methods and handleMessage; both sides
     * must use the same values.
     */
    protected static class MessageKeys {
        protected static final String KEY_TYPE = "TYPE";
        protected static final String KEY_FLAG = "FLAG";
        protected static final String KEY_ID = "ID";
        protected static final String KEY_CONTENT = "CONTENT";

        protected static final int TYPE_STARTED = 1; // when recognition starts. Used in onStarted callback.
        protected static final int TYPE_STOPPED = 3; // when recognition ends. Used in onStopped callback.
        protected static final int TYPE_RESULT = 2;   // when a result or error has arrived. Used in onResult and onError callbacks.
    }

    protected class MessageHandler extends Handler {
        public MessageHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message event) {
            // The listener comes from the message, captured at send time, not from the field.
            // Events queued before stop clears the field still reach the listener they were sent
            // to.
            RecognizerListener current = (RecognizerListener) event.obj;
            if (current != null) {
                Bundle messageBundle = event.getData();
                int type = messageBundle.getInt(MessageKeys.KEY_TYPE);
                if (type == MessageKeys.TYPE_RESULT) {
                    int resultType = messageBundle.getInt(MessageKeys.KEY_FLAG);
                    String resultId = messageBundle.getString(MessageKeys.KEY_ID);
                    // flag 2 carries an error instead of a result
                    if (resultType == 2) {
                        // Routing is by flag alone, so a payload sent with flag 2 must be a
                        // RecognitionError and one with any other flag a RecognitionResult, or the
                        // cast fails.
                        current.onError((RecognitionError) messageBundle.getSerializable(MessageKeys.KEY_CONTENT), resultType, resultId);
                    } else {
                        current.onResult((RecognitionResult) messageBundle.getSerializable(MessageKeys.KEY_CONTENT), resultType, resultId);
                    }
                } else if (type == MessageKeys.TYPE_STARTED) {
                    current.onStarted();
                } else if (type == MessageKeys.TYPE_STOPPED) {
                    current.onStopped();
                }
            }
        }
    }

    public BasePoster(Context context, SessionConfig config) {
        // Needs a non-null context; the main Looper makes every callback run on the main thread.
        this.handler = new MessageHandler(context.getMainLooper());
        this.config = config;
        this.context = context;
    }

    @Override
    public void setListener(RecognizerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isIdle() {
        return listener == null;
    }

    @Override
    public void stop() {
        // Sends a result with flag -2 and a null payload, which handleMessage passes to onResult,
        // then the stopped event, and only then clears the listener. Clearing it first would make
        // both sends do nothing, since each checks the listener.
        sendResult(null, -2, null);
        sendStopped();
        listener = null;
    }

    protected void sendStopped() {
        if (listener != null) {
            // handleMessage ignores the what value 0 and tells events apart by the Bundle type.
            Message stopped = handler.obtainMessage(0, listener);

            Bundle bundle = new Bundle();
            bundle.putInt(MessageKeys.KEY_TYPE, MessageKeys.TYPE_STOPPED);

            stopped.setData(bundle);
            stopped.sendToTarget();
        }
    }

    protected void sendStarted() {
        if (listener != null) {
            Message starting = handler.obtainMessage(0, listener);

            Bundle bundle = new Bundle();
            bundle.putInt(MessageKeys.KEY_TYPE, MessageKeys.TYPE_STARTED);

            starting.setData(bundle);
            starting.sendToTarget();
        }
    }

    protected void sendResult(RecognitionResult result, int resultType, String resultId) {
        if (listener != null) {
            Message sending = handler.obtainMessage(0, listener);

            Bundle bundle = new Bundle();
            bundle.putInt(MessageKeys.KEY_TYPE, MessageKeys.TYPE_RESULT);
            bundle.putInt(MessageKeys.KEY_FLAG, resultType);
            bundle.putString(MessageKeys.KEY_ID, resultId);
            bundle.putSerializable(MessageKeys.KEY_CONTENT, result);

            sending.setData(bundle);
            sending.sendToTarget();
        }
    }

    /**
     * Packs exactly like sendResult; flag 2 is what makes handleMessage hand the payload to
     * onError.
     */
    protected void sendError(RecognitionError error, int resultType, String resultId) {
        if (listener != null) {
            Message sending = handler.obtainMessage(0, listener);

            Bundle bundle = new Bundle();
            bundle.putInt(MessageKeys.KEY_TYPE, MessageKeys.TYPE_RESULT);
            bundle.putInt(MessageKeys.KEY_FLAG, resultType);
            bundle.putString(MessageKeys.KEY_ID, resultId);
            bundle.putSerializable(MessageKeys.KEY_CONTENT, error);

            sending.setData(bundle);
            sending.sendToTarget();
        }
    }

    /**
     * Nothing to free at this level.
     */
    @Override
    public void release() {
    }
}
