// Stand-in for the NLS speech SDK's native codec2 wrapper: a small lossy codec in Java.
// A 320-sample frame is averaged down to 64 points, each stored as one mu-law byte, in a fixed 70-byte frame (the last 6 bytes zero);
// decoding interpolates the 64 points back to 320 samples.
package com.nlspeech.nlscodec;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class NlsCodec2 {

    private static final int SAMPLES = 320;
    private static final int FRAME_BYTES = 70;
    private static final int POINTS = 64;
    private static final int STEP = SAMPLES / POINTS;
    private static final double MU = 255;

    private static final NlsCodec2 INSTANCE = new NlsCodec2();

    private final Set<Long> handles = new HashSet<>();
    private long nextHandle = 1;

    public static NlsCodec2 getInstance() {
        return INSTANCE;
    }

    public synchronized long createEncoder() {
        handles.add(nextHandle);
        return nextHandle++;
    }

    public long createDecoder() {
        return createEncoder();
    }

    public synchronized void destroyEncoder(long handle) {
        handles.remove(handle);
    }

    public void destroyDecoder(long handle) {
        destroyEncoder(handle);
    }

    /** Encodes the 320 samples from {@code offset} into {@code out}; returns the bytes written or -1. */
    public synchronized int encode(long handle, short[] pcm, int offset, byte[] out) {
        if (!handles.contains(handle) || offset < 0 || pcm.length - offset < SAMPLES || out.length < FRAME_BYTES) {
            return -1;
        }
        Arrays.fill(out, 0, FRAME_BYTES, (byte) 0);
        for (int i = 0; i < POINTS; i++) {
            int sum = 0;
            for (int j = 0; j < STEP; j++) {
                sum += pcm[offset + i * STEP + j];
            }
            double x = sum / (STEP * 32768.0);
            out[i] = (byte) Math.round(Math.signum(x) * 127 * Math.log1p(MU * Math.abs(x)) / Math.log1p(MU));
        }
        return FRAME_BYTES;
    }

    /** Decodes one frame of {@code length} bytes into 320 samples; returns the samples written or -1. */
    public synchronized int decode(long handle, byte[] frame, int length, short[] out) {
        if (!handles.contains(handle) || length < POINTS || frame.length < POINTS || out.length < SAMPLES) {
            return -1;
        }
        double[] points = new double[POINTS];
        for (int i = 0; i < POINTS; i++) {
            double y = frame[i] / 127.0;
            points[i] = Math.signum(y) * Math.expm1(Math.abs(y) * Math.log1p(MU)) / MU * 32768;
        }
        for (int n = 0; n < SAMPLES; n++) {
            // point i sits at the centre of its block; the outer half-blocks are extrapolated
            double position = (n - (STEP - 1) / 2.0) / STEP;
            int i = Math.max(0, Math.min(POINTS - 2, (int) Math.floor(position)));
            double value = points[i] + (points[i + 1] - points[i]) * (position - i);
            out[n] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, Math.round(value)));
        }
        return SAMPLES;
    }
}
