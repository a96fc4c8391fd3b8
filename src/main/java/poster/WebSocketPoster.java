/*
 * start opens a socket using timeouts from config and marks the session running; onOpened then
 * sends a start message built from config. On "started" the poster stores the session id, becomes
 * ready and flushes queued chunks. Audio calls add to the queue and call flush, which sends
 * nothing until ready. A last packet sets finalPending, so the stop message and a timeout follow
 * the queued chunks. All state is guarded by this object's lock, and events from an older socket
 * or after close are dropped by comparing with socket and checking running.
 */
package poster;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import config.SessionConfig;
import message.NbestMessage;
import message.NbestMessage.RecognitionError;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;
import session.SessionStore;

/**
 * A recognition session over a WebSocket. The client sends a "start" text message with the configuration,
 * each audio chunk as a binary message and a "stop" text message after the last chunk; the server answers
 * "started", then "result" (or "error"). Audio given before the server has accepted the session is queued.
 */
public class WebSocketPoster extends BasePoster {

    public static final int RESULT_FINAL = 1;
    public static final int RESULT_ERROR = 2; // BasePoster delivers flag 2 as onError
    public static final int ERROR_CONNECTION = -1;
    public static final int ERROR_TIMEOUT = -3;

    /**
     * A shared base client; connect derives a client from it for each attempt with the current
     * timeout.
     */
    private static final OkHttpClient BASE_CLIENT = new OkHttpClient();
    private static final Gson GSON = new Gson();

    /**
     * Chunks copied from the callers' streams, held until the session is ready.
     */
    private final List<byte[]> queue = new ArrayList<>();
    private WebSocket socket;
    private boolean running;
    private boolean ready;
    /**
     * Set once the last packet has been given; flush sends stop after the queue is emptied.
     */
    private boolean finalPending;
    /**
     * Reconnects allowed before the server accepts the session; after that, a failure is not
     * retried.
     */
    private int retriesLeft;
    private String result;

    /**
     * Posted when stop is sent; a result, an error, stop or cancel removes it.
     */
    private final Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            fail(new RecognitionError(ERROR_TIMEOUT, "no result within " + config.timeout + " ms"));
        }
    };

    public WebSocketPoster(Context context, SessionConfig config) {
        // A null config is replaced by defaults, so the methods here read config without a null
        // check.
        super(context, config != null ? config : new SessionConfig());
    }

    @Override
    public synchronized boolean start(SessionConfig sessionConfig) {
        // A second start while running is refused and leaves the session alone.
        if (running) {
            return false;
        }
        if (sessionConfig != null) {
            config = sessionConfig;
        }
        // Without a url nothing connects and running stays false.
        if (config.url == null) {
            return false;
        }
        running = true;
        ready = false;
        finalPending = false;
        queue.clear();
        // A null retry count means no retries; a count of 2 allows up to two reconnects.
        retriesLeft = config.retryCount != null ? config.retryCount : 0;
        connect();
        return true;
    }

    @Override
    public boolean startRecognition(String url, String host, boolean autoStop) {
        setUrl(url);
        setHost(host);
        config.autoStop = autoStop;
        return start(null);
    }

    private void connect() {
        OkHttpClient client = BASE_CLIENT.newBuilder()
                .connectTimeout(config.timeout, TimeUnit.MILLISECONDS)
                .readTimeout(config.timeout, TimeUnit.MILLISECONDS)
                .build();
        // Each attempt gets a new Listener and replaces socket, so events from an older socket
        // fail the ws == socket checks.
        socket = client.newWebSocket(new Request.Builder().url(config.url).build(), new Listener());
    }

    private synchronized void onOpened(WebSocket ws) {
        if (ws == socket && running) {
            // The start message is the whole config serialized, plus the type and the stored
            // session id.
            JsonObject start = GSON.toJsonTree(config).getAsJsonObject();
            start.addProperty("type", "start");
            start.addProperty("sessionId", SessionStore.getSessionId());
            ws.send(start.toString());
        }
    }

    private synchronized void onServerMessage(WebSocket ws, String text) {
        if (ws != socket || !running) {
            return;
        }
        NbestMessage message = GSON.fromJson(text, NbestMessage.class);
        if ("started".equals(message.type)) {
            // Saved so the next start message, built in onOpened, carries it.
            SessionStore.saveSessionId(message.sessionId);
            ready = true;
            sendStarted();
            flush();
        } else if ("result".equals(message.type)) {
            handler.removeCallbacks(timeoutTask);
            // Kept for getResult.
            result = message.result.text;
            sendResult(message.result, RESULT_FINAL, config.utteranceId);
            if (config.autoStop) {
                // With autoStop, the socket closes gracefully after the first result.
                stop();
            }
        } else if ("error".equals(message.type)) {
            fail(message.error);
        }
    }

    private synchronized void onSocketFailure(WebSocket ws, Throwable t) {
        if (ws != socket || !running) {
            return;
        }
        // Post-decrement: with retriesLeft at 1 the check sees 1, reconnects and leaves 0, so the
        // next failure fails the session.
        if (!ready && retriesLeft-- > 0) {
            connect();
        } else {
            // String.valueOf turns a null message into the text "null".
            fail(new RecognitionError(ERROR_CONNECTION, String.valueOf(t.getMessage())));
        }
    }

    private synchronized void fail(RecognitionError error) {
        if (!running) {
            return;
        }
        handler.removeCallbacks(timeoutTask);
        sendError(error, RESULT_ERROR, config.utteranceId);
        // Cancels rather than closing politely; close also clears running, so later events and a
        // second fail are ignored.
        close(false);
        if (config.autoStop) {
            // Calls the base stop directly, skipping this class's stop and its graceful close.
            super.stop();
        }
    }

    /**
     * Every caller holds the lock; this method takes none itself.
     */
    private void close(boolean graceful) {
        running = false;
        ready = false;
        if (socket != null) {
            if (graceful) {
                socket.close(1000, "stop");
            } else {
                socket.cancel();
            }
        }
    }

    @Override
    public synchronized void stop() {
        handler.removeCallbacks(timeoutTask);
        close(true);
        super.stop();
    }

    @Override
    public synchronized void cancel() {
        handler.removeCallbacks(timeoutTask);
        close(false);
        sendStopped();
        // Cleared after sendStopped, which runs while the listener is still set.
        listener = null;
    }

    @Override
    public synchronized void reset() {
        // Leaves the socket and the running and ready flags as they are; only queued audio, the
        // pending stop and the last result are cleared.
        queue.clear();
        finalPending = false;
        result = null;
    }

    @Override
    public synchronized void flush() {
        // Before the started message nothing is sent and the queue keeps growing.
        if (!ready) {
            return;
        }
        for (byte[] chunk : queue) {
            socket.send(ByteString.of(chunk));
        }
        queue.clear();
        if (finalPending) {
            finalPending = false;
            // Stop goes out after every queued chunk, and the result timeout counts from here.
            socket.send("{\"type\":\"stop\"}");
            handler.postDelayed(timeoutTask, config.timeout);
        }
    }

    @Override
    public synchronized boolean appendAudio(ByteArrayOutputStream data) {
        if (!running || data == null) {
            return false;
        }
        // toByteArray copies the bytes, so later writes to the caller's stream do not change the
        // queued chunk.
        queue.add(data.toByteArray());
        return true;
    }

    @Override
    public synchronized boolean sendAudio(ByteArrayOutputStream data) {
        return appendAudioFinal(data, false);
    }

    @Override
    public synchronized boolean appendAudioFinal(ByteArrayOutputStream data, boolean isLastPacket) {
        if (!appendAudio(data)) {
            return false;
        }
        // |= keeps a last-packet flag from an earlier call set until flush sends stop.
        finalPending |= isLastPacket;
        flush();
        return true;
    }

    @Override
    public synchronized boolean isReady() {
        return ready;
    }

    @Override
    public synchronized boolean isRunning() {
        return running;
    }

    @Override
    public synchronized String getResult() {
        return result;
    }

    /**
     * These setters write config directly without the lock; the values take effect when start,
     * connect or onOpened next reads config.
     */
    @Override
    public void configure(String url, String host, String token, String language, String grammar) {
        config.url = url;
        config.host = host;
        config.token = token;
        config.language = language;
        config.grammar = grammar;
    }

    @Override
    public void setAutoStop(boolean autoStop, String utteranceId) {
        config.autoStop = autoStop;
        config.utteranceId = utteranceId;
    }

    @Override
    public void setTimeout(int msTimeout) {
        config.timeout = msTimeout;
    }

    @Override
    public void setRetryCount(Integer retryCount) {
        config.retryCount = retryCount;
    }

    @Override
    public void setUrl(String url) {
        config.url = url;
    }

    @Override
    public void setToken(String token) {
        config.token = token;
    }

    @Override
    public void setHost(String host) {
        config.host = host;
    }

    @Override
    public void setLanguage(String language) {
        config.language = language;
    }

    @Override
    public void setGrammar(String grammar) {
        config.grammar = grammar;
    }

    @Override
    public void setPriority(Integer priority) {
        config.priority = priority;
    }

    @Override
    public void setUserId(String userId) {
        config.userId = userId;
    }

    private class Listener extends WebSocketListener {
        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            onOpened(webSocket);
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            onServerMessage(webSocket, text);
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // Answers the server's close, then treats it as a failure, so a close before the
            // session is ready can still be retried.
            webSocket.close(1000, null);
            onSocketFailure(webSocket, new EOFException("closed by the server: " + code + " " + reason));
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            onSocketFailure(webSocket, t);
        }
    }
}
