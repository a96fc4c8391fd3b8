// Stand-in for iFlytek MSC's SpeechSynthesizer: no audio device here, so "speaking" records the text and takes
// a time proportional to its length on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class SpeechSynthesizer {
    /** How long one character takes to "speak". */
    public static final long MILLIS_PER_CHAR = 50;

    private static final List<String> spoken = new ArrayList<>();
    private static SpeechSynthesizer instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Utterance current;
    private boolean destroyed;

    private SpeechSynthesizer() {
    }

    /** Creates the engine and reports onInit(0) on the main looper, after the caller has the instance. */
    public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        if (listener != null) {
            instance.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(0);
                }
            });
        }
        return instance;
    }

    /** Every text asked to be spoken, oldest first (the live list; a test may clear it). */
    public static List<String> getSpoken() {
        return spoken;
    }

    public boolean setParameter(String key, String value) {
        return true;
    }

    /** Starts speaking text, replacing any text in progress (whose listener hears no more). Returns 0 on success. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        if (destroyed) {
            return 21001; // engine not initialised
        }
        cancelCurrent();
        spoken.add(text);
        current = new Utterance(text == null ? 0 : text.length() * MILLIS_PER_CHAR, listener);
        if (listener != null) {
            listener.onSpeakBegin();
        }
        current.schedule();
        return 0;
    }

    public void stopSpeaking() {
        cancelCurrent();
    }

    /** Holds the text in progress until resumeSpeaking. */
    public void pauseSpeaking() {
        if (current != null && !current.paused) {
            current.paused = true;
            handler.removeCallbacks(current);
        }
    }

    /** Goes on with a paused text, which then takes its whole time again. */
    public void resumeSpeaking() {
        if (current != null && current.paused) {
            current.paused = false;
            current.schedule();
        }
    }

    /** True from startSpeaking until completion or stop, paused or not. */
    public boolean isSpeaking() {
        return current != null;
    }

    public boolean destroy() {
        cancelCurrent();
        destroyed = true;
        synchronized (SpeechSynthesizer.class) {
            if (instance == this) {
                instance = null;
            }
        }
        return true;
    }

    private void cancelCurrent() {
        if (current != null) {
            handler.removeCallbacks(current);
            current = null;
        }
    }

    private class Utterance implements Runnable {
        final SynthesizerListener listener;
        final long remaining;
        boolean paused;

        Utterance(long duration, SynthesizerListener listener) {
            this.remaining = duration;
            this.listener = listener;
        }

        void schedule() {
            handler.postDelayed(this, remaining);
        }

        @Override
        public void run() {
            if (current == this) {
                current = null;
            }
            if (listener != null) {
                listener.onCompleted(null);
            }
        }
    }
}
