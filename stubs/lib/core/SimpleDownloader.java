/*
 * Stand-in for lib.core.SimpleDownloader (not served): with(context).setup() at start, which
 * prepares the downloader's folder in the app's cache.
 */
package lib.core;

import android.content.Context;

import java.io.File;

public class SimpleDownloader {
    private final Context context;
    private File downloadDir;

    private SimpleDownloader(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SimpleDownloader with(Context context) {
        return new SimpleDownloader(context);
    }

    public void setup() {
        downloadDir = new File(context.getCacheDir(), "download");
        downloadDir.mkdirs();
    }
}
