/*
 * Turns a compressed stream into 16-bit little-endian PCM one fixed-size frame at a time, and
 * encodes single frames, through native handles from a shared NlsCodec2 instance. The encoder and
 * decoder handles are instance fields where 0 means closed: open creates one, the frame methods
 * use it, and release destroys both. The stream decoders run that whole open, decode, release
 * sequence themselves.
 */
package codec;

import com.nlspeech.nlscodec.NlsCodec2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class AudioCodec {

    /**
     * Every decode consumes FRAME_BYTES compressed bytes and yields FRAME_SAMPLES samples, which
     * is 640 PCM bytes.
     */
    public class FrameSizes {
        public static final int FRAME_SAMPLES = 320;
        public static final int FRAME_BYTES = 70;
    }

    private NlsCodec2 codec;
    private long encoder;
    private long decoder;

    public AudioCodec() {
        codec = NlsCodec2.getInstance();
        encoder = 0;
        decoder = 0;
    }

    /**
     * Returns null for null input or when reading throws. The lock on this keeps concurrent calls
     * from using the one decoder handle at the same time.
     */
    public InputStream decodeStream(InputStream encodedCompressed) {
        InputStream decodedPcm = null;

        if (encodedCompressed != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream(34000);
            byte[] src = new byte[FrameSizes.FRAME_BYTES];
            short[] dest = new short[FrameSizes.FRAME_SAMPLES];

            synchronized (this) {
                open(false);

                try {
                    // Rewinds so the whole input is decoded; a stream that cannot reset throws
                    // here, and null is returned.
                    encodedCompressed.reset();

                    // Stops at the first read shorter than FRAME_BYTES, including -1 at end of
                    // stream, so a trailing partial frame is dropped.
                    while (encodedCompressed.read(src, 0, FrameSizes.FRAME_BYTES) == FrameSizes.FRAME_BYTES) {
                        decodeFrame(src, dest);
                        for (int i = 0; i < FrameSizes.FRAME_SAMPLES; ++i) {
                            // Writes the low byte first: 0x1234 gives 0x34 then 0x12, and -2 gives
                            // 0xFE then 0xFF.
                            baos.write(dest[i] & 0xff);
                            baos.write(dest[i] >>> 8 & 0xff);
                        }
                    }

                    release();

                    decodedPcm = new ByteArrayInputStream(baos.toByteArray());
                } catch (IOException ioe) {
                    ioe.printStackTrace();

                    release();
                }
            }
        }
        return decodedPcm;
    }

    /**
     * Decodes like decodeStream but takes no lock, and returns the filled ByteArrayOutputStream
     * itself.
     */
    public OutputStream decodeStreamUnsynchronized(InputStream encodedCompressed) {
        OutputStream decodedPcm = null;

        if (encodedCompressed != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream(34000);
            byte[] src = new byte[FrameSizes.FRAME_BYTES];
            short[] dest = new short[FrameSizes.FRAME_SAMPLES];

            open(false);

            try {
                encodedCompressed.reset();

                while (encodedCompressed.read(src, 0, FrameSizes.FRAME_BYTES) == FrameSizes.FRAME_BYTES) {
                    decodeFrame(src, dest);
                    for (int i = 0; i < FrameSizes.FRAME_SAMPLES; ++i) {
                        baos.write(dest[i] & 0xff);
                        baos.write(dest[i] >>> 8 & 0xff);
                    }
                }

                release();

                decodedPcm = baos;
            } catch (IOException ioe) {
                ioe.printStackTrace();

                release();
            }
        }
        return decodedPcm;
    }

    public boolean isEncoderOpen() {
        return encoder != 0;
    }

    /**
     * Prefixes the frame with its length byte. If the codec writes 68 bytes, dest[0] is 68,
     * dest[1..68] hold them, and 69 is returned. Returns 0 with no open encoder or a null dest.
     */
    public int encodeFrame(short[] src, int srcPos, int length, byte[] dest) {
        int bytesWritten = 0;

        if (isEncoderOpen() && dest != null) {
            byte[] frame = new byte[dest.length];
            int bytesRead = codec.encode(encoder, src, srcPos, frame);
            // the first byte holds the length of the encoded frame
            dest[0] = (byte) bytesRead;
            System.arraycopy(frame, 0, dest, 1, bytesRead);
            bytesWritten = bytesRead + 1;
        }

        return bytesWritten;
    }

    public int decodeFrame(byte[] src, short[] dest) {
        return codec.decode(decoder, src, FrameSizes.FRAME_BYTES, dest);
    }

    /**
     * Resetting each handle to 0 makes repeat calls do nothing and makes isEncoderOpen report
     * false.
     */
    public void release() {
        if (encoder != 0) {
            codec.destroyEncoder(encoder);
            encoder = 0;
        }

        if (decoder != 0) {
            codec.destroyDecoder(decoder);
            decoder = 0;
        }

    }

    public boolean open(boolean enc) {
        if (enc) {
            encoder = codec.createEncoder();
            if (encoder == 0)
                return false;
        } else {
            decoder = codec.createDecoder();
            if (decoder == 0)
                return false;
        }
        return true;
    }

}
