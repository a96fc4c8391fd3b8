package example;

import android.content.Context;

import java.io.ByteArrayOutputStream;

import config.SessionConfig;
import poster.PosterFactory;
import poster.RecognizerListener;
import poster.RecognizerSession;
import poster.TimeoutConfig;
import session.CacheConfig;
import session.SessionStore;

/** What a caller does: open a recognition session, feed it recorded 16 kHz PCM in 20 ms chunks, get the result. */
public class RecognitionExample {

    private static final int CHUNK_BYTES = 640;

    public static RecognizerSession recognize(Context context, String url, String token, byte[] pcm,
                                              RecognizerListener listener) {
        CacheConfig.initCacheDir(context);
        SessionStore.loadSessionId(); // the session id of the last run, sent with the new session

        RecognizerSession session = PosterFactory.create(context, new SessionConfig());
        session.configure(url, "asr.local", token, "zh-cn", "taxi-commands");
        session.setTimeout(TimeoutConfig.LONG_TIMEOUT_MS);
        session.setAutoStop(true, "utterance-1");
        session.setListener(listener);
        session.start(null);

        for (int offset = 0; offset < pcm.length; offset += CHUNK_BYTES) {
            ByteArrayOutputStream chunk = new ByteArrayOutputStream();
            chunk.write(pcm, offset, Math.min(CHUNK_BYTES, pcm.length - offset));
            session.appendAudioFinal(chunk, offset + CHUNK_BYTES >= pcm.length);
        }
        return session;
    }
}
