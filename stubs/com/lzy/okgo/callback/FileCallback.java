/*
 * Stand-in for OkGo's FileCallback (com.lzy.okgo.callback): saves the answer's body as a file in
 * destFileDir, reporting downloadProgress on the main thread. An empty file name takes the name
 * from the Content-Disposition header, else from the URL's last segment.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.ResponseBody;

public abstract class FileCallback extends AbsCallback<File> {
    private static final Pattern FILENAME = Pattern.compile("filename=\"?([^\";]+)\"?");

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        String name = destFileName;
        if (name == null || name.isEmpty()) {
            String disposition = response.header("Content-Disposition");
            Matcher m = disposition == null ? null : FILENAME.matcher(disposition);
            if (m != null && m.find()) {
                name = m.group(1);
            } else {
                java.util.List<String> segments = response.request().url().pathSegments();
                name = segments.get(segments.size() - 1);
            }
        }
        // A null destFileDir fails here; OkGo falls back to a default download folder.
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, name);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long done = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
                done += n;
                final Progress progress = new Progress(done, total);
                // A progress event is posted after every read here; OkGo's FileCallback throttles
                // its reports.
                OkGo.getInstance().runOnMain(() -> downloadProgress(progress));
            }
        }
        return file;
    }
}
