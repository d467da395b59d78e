/*
 * Stand-in for Tiny (com.zxy.tiny), an image compressor whose JPEG encoder is an Android-only
 * native library and which no registry here serves: the members the app calls, on the platform's
 * BitmapFactory and Bitmap.compress.
 */
package com.zxy.tiny;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class Tiny {
    private static final Tiny INSTANCE = new Tiny();
    private Application application;

    public static Tiny getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public CompressEngine source(String path) {
        return new CompressEngine(path);
    }

    public static class BitmapCompressOptions {
        public Bitmap.Config config = Bitmap.Config.ARGB_8888;
        /** 0 keeps the source size; otherwise the image is scaled to fit width × height. */
        public int width;
        public int height;
    }

    public static class FileCompressOptions extends BitmapCompressOptions {
    }

    public static class FileResult {
        public String outfile;
    }

    public class CompressEngine {
        private final String source;

        CompressEngine(String source) {
            this.source = source;
        }

        public FileCompressEngine asFile() {
            return new FileCompressEngine(source);
        }
    }

    public class FileCompressEngine {
        private final String source;
        private FileCompressOptions options = new FileCompressOptions();

        FileCompressEngine(String source) {
            this.source = source;
        }

        public FileCompressEngine withOptions(FileCompressOptions options) {
            this.options = options;
            return this;
        }

        public FileResult compressSync() {
            FileResult result = new FileResult();
            try {
                BitmapFactory.Options decode = new BitmapFactory.Options();
                decode.inPreferredConfig = options.config;
                Bitmap bitmap = BitmapFactory.decodeFile(source, decode);
                if (bitmap == null) throw new IllegalArgumentException("cannot decode " + source);
                if (options.width > 0 && options.height > 0) {
                    float scale = Math.min((float) options.width / bitmap.getWidth(),
                            (float) options.height / bitmap.getHeight());
                    bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                            Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
                }
                File dir = new File(application.getCacheDir(), "tiny");
                dir.mkdirs();
                File out = new File(dir, "tiny-" + System.nanoTime() + ".jpg");
                try (OutputStream stream = new FileOutputStream(out)) {
                    // Tiny's default quality
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 76, stream);
                }
                result.outfile = out.getPath();
            } catch (Exception e) {
                // a failed compression leaves outfile null
            }
            return result;
        }
    }
}
