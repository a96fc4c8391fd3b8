/*
 * Checks that one frame of a sine tone comes back from encoding and decoding within 800 of each
 * original sample. The encoder fills a buffer one byte longer than a frame, and the decoder is
 * given every byte after the first.
 */
package codec;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AudioCodecTest {

    @Test
    public void sineFrameSurvivesEncodeAndDecode() throws Exception {
        int n = AudioCodec.FrameSizes.FRAME_SAMPLES;
        short[] pcm = new short[2 * n]; // the frame sits at srcPos n
        for (int i = 0; i < n; i++) {
            pcm[n + i] = (short) (10000 * Math.sin(2 * Math.PI * 250 * i / 16000.0));
        }
        AudioCodec codec = new AudioCodec();
        assertTrue(codec.open(true));
        byte[] encoded = new byte[AudioCodec.FrameSizes.FRAME_BYTES + 1];
        // The returned count must equal the whole buffer, so the encoder has to fill every byte.
        assertEquals(encoded.length, codec.encodeFrame(pcm, n, n, encoded));

        byte[] frame = Arrays.copyOfRange(encoded, 1, encoded.length);
        InputStream decoded = codec.decodeStream(new ByteArrayInputStream(frame));
        byte[] le = new byte[2 * n];
        // One read must return the whole decoded frame of 2n bytes.
        assertEquals(le.length, decoded.read(le));
        for (int i = 0; i < n; i++) {
            // Decoded samples are little-endian 16-bit. For example, bytes 0x10 and 0xFF give 0x10
            // | 0xFFFFFF00, which cast to short is -240.
            int sample = (short) ((le[2 * i] & 0xff) | (le[2 * i + 1] << 8));
            assertTrue("sample " + i + ": " + sample + " vs " + pcm[n + i], Math.abs(sample - pcm[n + i]) < 800);
        }
    }
}
