// Stand-in for Tiny image compression: decodes an image, scales it down to the options' bounds and writes it as a
// JPEG, off the main thread, answering on the main looper.
package compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import callback.CompressCallback;

/**
 * Each request decodes its file on a new thread and shrinks it by power-of-two sampling, then
 * scales it to fit maxWidth and maxHeight. It writes a JPEG at the given quality, using 75 when
 * the quality is out of range. Success, output path or error is reported on the main looper. When
 * no bounds are set, the image keeps its size.
 */
public class ImageCompressor {
    private static final ImageCompressor INSTANCE = new ImageCompressor();

    public static ImageCompressor getInstance() {
        return INSTANCE;
    }

    public Request source(File file) {
        return new Request(file);
    }

    public static class FileOptions {
        /** Output file, or a directory to write a new file in; empty: a new file next to the source. */
        public String outputPath;
        /** JPEG quality 1-100. */
        public int quality = 75;
        /** Largest width and height in pixels; 0: no bound. */
        public int maxWidth;
        public int maxHeight;
    }

    public static class Request {
        private final File source;
        private FileOptions options = new FileOptions();

        Request(File source) {
            this.source = source;
        }

        public Request asFile() {
            return this;
        }

        public Request withOptions(FileOptions options) {
            if (options != null) {
                this.options = options;
            }
            return this;
        }

        public void compress(final CompressCallback callback) {
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(new Runnable() {
                @Override
                public void run() {
                    String path = null;
                    Throwable error = null;
                    try {
                        path = compressNow(source, options);
                    } catch (Throwable t) {
                        error = t;
                    }
                    final String out = path;
                    final Throwable err = error;
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onCompressed(err == null, out, err);
                            }
                        }
                    });
                }
            }, "ImageCompressor").start();
        }
    }

    static String compressNow(File source, FileOptions options) throws IOException {
        if (source == null || !source.isFile()) {
            throw new IOException("no image file: " + source);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getPath(), bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("not a decodable image: " + source);
        }
        int maxW = options.maxWidth > 0 ? options.maxWidth : Integer.MAX_VALUE;
        int maxH = options.maxHeight > 0 ? options.maxHeight : Integer.MAX_VALUE;
        float fit = Math.min(1f, Math.min((float) maxW / bounds.outWidth, (float) maxH / bounds.outHeight));
        BitmapFactory.Options decode = new BitmapFactory.Options();
        decode.inSampleSize = 1;
        while (decode.inSampleSize * 2 <= 1f / fit) {
            decode.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), decode);
        if (bitmap == null) {
            throw new IOException("cannot decode " + source);
        }
        float scale = Math.min(1f, Math.min((float) maxW / bitmap.getWidth(), (float) maxH / bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File out = outputFile(source, options.outputPath);
        int quality = options.quality > 0 && options.quality <= 100 ? options.quality : 75;
        OutputStream stream = new FileOutputStream(out);
        try {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream)) {
                throw new IOException("cannot write " + out);
            }
        } finally {
            stream.close();
            bitmap.recycle();
        }
        return out.getPath();
    }

    private static File outputFile(File source, String outputPath) throws IOException {
        File dir;
        if (TextUtils.isEmpty(outputPath)) {
            dir = source.getAbsoluteFile().getParentFile();
        } else {
            File target = new File(outputPath);
            if (!target.isDirectory()) {
                File parent = target.getAbsoluteFile().getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                return target;
            }
            dir = target;
        }
        return File.createTempFile("compressed_", ".jpg", dir);
    }
}
