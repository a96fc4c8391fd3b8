/*
 * Runs whole recognition sessions against a local RecognitionServer through
 * RecognitionExample.recognize and checks the order of the listener callbacks, recorded as
 * strings. Each callback also asserts that it runs on the main looper, and waitFor idles that
 * looper until the expected event shows up. One test covers a successful 16000-byte round trip,
 * the other a session with an empty token.
 */
package poster;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import example.RecognitionExample;
import message.NbestMessage.RecognitionError;
import message.NbestMessage.RecognitionResult;
import recognition.RecognitionServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WebSocketPosterTest {

    /**
     * Callbacks in arrival order; for example, "result 1 utterance-1" is a result of type 1 with
     * id utterance-1.
     */
    private final List<String> events = new ArrayList<>();
    private RecognitionResult result;
    private RecognitionError error;

    private final RecognizerListener listener = new RecognizerListener() {
        @Override
        public void onResult(RecognitionResult r, int resultType, String resultId) {
            record("result " + resultType + " " + resultId);
            // A null result is not stored, so a later callback without a result keeps the earlier
            // one.
            if (r != null) {
                result = r;
            }
        }

        @Override
        public void onError(RecognitionError e, int resultType, String resultId) {
            record("error " + resultType + " " + resultId);
            error = e;
        }

        @Override
        public void onStarted() {
            record("started");
        }

        @Override
        public void onStopped() {
            record("stopped");
        }
    };

    private void record(String event) {
        // Fails the test if a callback is delivered on any thread other than the main looper's.
        assertSame(Looper.getMainLooper(), Looper.myLooper());
        events.add(event);
    }

    /**
     * Idles the paused main looper every 10 ms so that posted callbacks run, for up to 5 s, then
     * fails and lists the events seen.
     */
    private void waitFor(String event) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (!events.contains(event) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("no " + event + " in " + events, events.contains(event));
    }

    @Test
    public void roundTripThroughTheServerEndsWithOnStopped() throws Exception {
        try (RecognitionServer server = new RecognitionServer()) {
            byte[] pcm = new byte[16000]; // 0.5 s of 16 kHz 16-bit audio, sent in 25 chunks
            RecognizerSession session = RecognitionExample.recognize(RuntimeEnvironment.getApplication(),
                    server.getUrl(), "token-1", pcm, listener);
            waitFor("stopped");

            assertEquals(Arrays.asList("started", "result 1 utterance-1", "result -2 null", "stopped"), events);
            // 25 chunks = 16000 / 640 bytes; 500 ms = 16000 bytes at 32 bytes per ms (16 kHz, 2
            // bytes per sample).
            assertEquals(25, result.frames);
            assertEquals(16000, result.bytes);
            assertEquals(500, result.durationMs);
            assertEquals(result.text, session.getResult());
            assertTrue(session.isIdle());
        }
    }

    @Test
    public void sessionWithoutTokenGetsOnError() throws Exception {
        try (RecognitionServer server = new RecognitionServer()) {
            RecognitionExample.recognize(RuntimeEnvironment.getApplication(), server.getUrl(), "", new byte[640], listener);
            waitFor("stopped");

            // There is no "started" event: the rejected session reports error type 2 for
            // utterance-1, then the same type -2 callback and onStopped as a successful one.
            assertEquals(Arrays.asList("error 2 utterance-1", "result -2 null", "stopped"), events);
            assertEquals(401, error.code);
        }
    }
}
