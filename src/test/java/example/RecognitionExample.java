/*
 * Drives one recognition session end to end. recognize() prepares the cache directory and the
 * stored session id, then creates, configures and starts a session. It feeds the PCM buffer in
 * fixed chunks and returns at once, while results arrive later through the listener. run() builds
 * half a second of tone and points recognize() at a local RecognitionServer. It then idles the
 * paused main looper, where the callbacks are delivered, until onStopped or five seconds pass.
 */
package example;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.ByteArrayOutputStream;

import config.SessionConfig;
import message.NbestMessage.RecognitionError;
import message.NbestMessage.RecognitionResult;
import poster.PosterFactory;
import poster.RecognizerListener;
import poster.RecognizerSession;
import poster.TimeoutConfig;
import session.CacheConfig;
import recognition.RecognitionServer;
import session.SessionStore;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a caller does: open a recognition session, feed it recorded 16 kHz PCM in 20 ms chunks, get the result.
 * The README's speech example runs {@link #run()} against the recognition stand-in. Left out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RecognitionExample {

    /**
     * 20 ms of 16 kHz 16-bit mono audio: 16000 samples × 2 bytes × 0.02 s = 640 bytes.
     */
    private static final int CHUNK_BYTES = 640;

    public static RecognizerSession recognize(Context context, String url, String token, byte[] pcm,
                                              RecognizerListener listener) {
        // Must run before loadSessionId, which reads from the directory this sets in
        // CacheConfig.cacheDir.
        CacheConfig.initCacheDir(context);
        SessionStore.loadSessionId(); // the session id of the last run, sent with the new session

        RecognizerSession session = PosterFactory.create(context, new SessionConfig());
        session.configure(url, "asr.local", token, "zh-cn", "taxi-commands");
        session.setTimeout(TimeoutConfig.LONG_TIMEOUT_MS);
        // The id given here comes back as the resultId with the utterance's result or error
        // callback.
        session.setAutoStop(true, "utterance-1");
        session.setListener(listener);
        session.start(null);

        // For 16000 bytes this sends 25 chunks at offsets 0 to 15360, and only the last is marked
        // final, since 15360 + 640 = 16000. An empty array sends no chunk at all.
        for (int offset = 0; offset < pcm.length; offset += CHUNK_BYTES) {
            ByteArrayOutputStream chunk = new ByteArrayOutputStream();
            // Math.min shortens a trailing partial chunk: 1000 bytes go out as 640, then 360, and
            // the 360 is marked final.
            chunk.write(pcm, offset, Math.min(CHUNK_BYTES, pcm.length - offset));
            session.appendAudioFinal(chunk, offset + CHUNK_BYTES >= pcm.length);
        }
        return session;
    }

    @Test
    public void run() throws Exception {
        byte[] pcm = new byte[16000]; // 0.5 s of a 440 Hz tone, 16 kHz 16-bit little-endian
        // 8000 samples of 2 bytes fill the 16000-byte buffer; the amplitude 8000 stays inside the
        // short range.
        for (int i = 0; i < pcm.length / 2; i++) {
            short sample = (short) (8000 * Math.sin(2 * Math.PI * 440 * i / 16000.0));
            // Low byte first, then the high byte, giving little-endian order.
            pcm[2 * i] = (byte) sample;
            pcm[2 * i + 1] = (byte) (sample >> 8);
        }
        final boolean[] stopped = {false};
        try (RecognitionServer server = new RecognitionServer()) {
            RecognizerSession session = recognize(RuntimeEnvironment.getApplication(), server.getUrl(), "token-1", pcm,
                    new RecognizerListener() {
                        @Override
                        public void onResult(RecognitionResult result, int resultType, String resultId) {
                            System.out.println("onResult " + resultType + " " + resultId
                                    + (result == null ? "" : ": " + result.text));
                        }

                        @Override
                        public void onError(RecognitionError error, int resultType, String resultId) {
                            System.out.println("onError " + resultType + " " + resultId + ": " + error.code
                                    + " " + error.message);
                        }

                        @Override
                        public void onStarted() {
                            System.out.println("onStarted");
                        }

                        @Override
                        public void onStopped() {
                            System.out.println("onStopped");
                            stopped[0] = true;
                        }
                    });
            // In PAUSED looper mode, posted callbacks run only when the main looper is idled. On
            // timeout the result is printed anyway.
            long deadline = System.currentTimeMillis() + 5000;
            while (!stopped[0] && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            System.out.println("result: " + session.getResult());
        }
    }
}
