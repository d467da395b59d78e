/*
 * File helpers for extracting a zip archive into a folder. unzip walks every entry and checks each
 * resolved target against the destination's canonical path. It writes files in 1 KB chunks and
 * deletes the archive only after all entries finish without an IOException. Entry names are
 * re-decoded from ISO-8859-1 bytes as GB2312. File paths are built by getZipEntryFile, which also
 * creates the parent folders. delete removes a file or a whole directory tree recursively.
 */
package app.util;

import app.log.AppLogger;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class FileUtils {
    public static void delete(File file) {
        if (!file.exists()) {
            return;
        }

        // Children are deleted depth-first, so the directory is empty by the time it is deleted
        // below. The results of File.delete are not checked.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files == null || files.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < files.length; i++) {
                delete(files[i]);
            }
        }

        file.delete();
    }

    public static File getZipEntryFile(String zipPath, String zipName) {
        String name = zipName;
        // Every segment except the last is treated as a folder. For example, "a/b/c.txt" under
        // "/x" creates the folders /x/a/b if missing and returns the file /x/a/b/c.txt.
        String[] pathAndName = name.split("/");
        File zipFile = new File(zipPath);
        if (pathAndName.length > 0) {
            for (int i = 0; i < pathAndName.length - 1; i++) {
                String str = pathAndName[i];
                try {
                    // Each segment's characters are taken as ISO-8859-1 bytes and decoded as
                    // GB2312. If the charset is unsupported, the segment is kept as it was.
                    str = new String(str.getBytes("8859_1"), "GB2312");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                zipFile = new File(zipFile, str);
            }
            if (!zipFile.exists()) zipFile.mkdirs();
            name = pathAndName[pathAndName.length - 1];
            try {
                name = new String(name.getBytes("8859_1"), "GB2312");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            zipFile = new File(zipFile, name);
        }
        return zipFile;
    }

    /**
     * Returns false when extraction failed with an IOException; the archive is then kept.
     */
    public static boolean unzip(File zipFile, String zipPath) {
        try (ZipFile zip = new ZipFile(zipFile)) {
            @SuppressWarnings("rawtypes")
            Enumeration zipEnum;
            zipEnum = zip.entries();
            ZipEntry ze = null;
            byte[] buf = new byte[1024];
            while (zipEnum.hasMoreElements()) {
                ze = (ZipEntry) zipEnum.nextElement();

                // A child path of "" resolves to zipPath itself, which then serves as the base for
                // the containment checks.
                File baseDir = new File(new File(zipPath), "");
                if (ze.isDirectory()) {
                    String ZipFileName = zipPath + File.separator + ze.getName();
                    // Directory entries get the same re-decoding, applied to the whole joined
                    // path. Entries that resolve outside zipPath are skipped silently, and mkdir
                    // creates only the last level.
                    String dirstr = new String(ZipFileName.getBytes("8859_1"), "GB2312");
                    File fdir = new File(dirstr);
                    if (!isInsideDir(baseDir, fdir)) {
                        continue;
                    }
                    fdir.mkdir();
                } else {
                    // File entries are checked twice: once on the raw entry name and once on the
                    // re-decoded path that is actually written.
                    if (!isInsideDir(baseDir, new File(new File(zipPath), ze.getName()))) {
                        continue;
                    }
                    File outFile = getZipEntryFile(zipPath, ze.getName());
                    if (!isInsideDir(baseDir, outFile)) {
                        continue;
                    }
                    // Opening FileOutputStream overwrites any existing file at the same path.
                    try (OutputStream os = new BufferedOutputStream(new FileOutputStream(outFile))) {
                        AppLogger.logI("---->getRealFileName(folderPath,ze.getName()): " + outFile.getPath() + "  name:" + outFile.getName());
                        try (InputStream is = new BufferedInputStream(zip.getInputStream(ze))) {
                            int readLen;
                            // read may return fewer than 1024 bytes, so only readLen bytes are
                            // written each time.
                            while ((readLen = is.read(buf, 0, 1024)) != -1) {
                                os.write(buf, 0, readLen);
                            }
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // The archive is deleted only after every entry was processed without an IOException.
        delete(zipFile);
        return true;
    }

    private static boolean isInsideDir(File baseDir, File file) throws IOException {
        String base = baseDir.getCanonicalPath();
        String path = file.getCanonicalPath();
        String prefix = base.endsWith(File.separator) ? base : base + File.separator;
        // Appending a separator stops a sibling such as /data/out2 from matching the base
        // /data/out. The base itself counts as inside.
        return path.equals(base) || path.startsWith(prefix);
    }
}
