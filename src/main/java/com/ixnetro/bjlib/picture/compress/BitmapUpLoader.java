/*
 * Collects the default limits for bitmap uploads and builds one default compressor, file locator,
 * codec and wifi checker from the given Context. All of them are kept in private fields. The
 * constructor copies the three constants into the mutable width, threshold and maximum-size
 * fields, so those fields start at 1080, 204800 and 1048576.
 */
package com.ixnetro.bjlib.picture.compress;

import android.content.Context;

import com.ixnetro.bjlib.picture.compress.codec.Codec;
import com.ixnetro.bjlib.picture.compress.codec.DefaultCodec;
import com.ixnetro.bjlib.picture.compress.compressor.BitmapCompressor;
import com.ixnetro.bjlib.picture.compress.compressor.DefaultBitmapCompressor;
import com.ixnetro.bjlib.picture.compress.file.DefaultUpLoadFileLocator;
import com.ixnetro.bjlib.picture.compress.file.UpLoadFileLocator;
import com.ixnetro.bjlib.picture.compress.wifichecker.DefaultWifiChecker;
import com.ixnetro.bjlib.picture.compress.wifichecker.WifiChecker;

/**
 * <b><p>BitmapUpLoader</p></b>
 * <p>Holds the size limits and the compressor, file locator, codec and wifi checker used for bitmap uploads.</p>
 */
public class BitmapUpLoader {
    /**
     * 1048576 is 1024 × 1024 bytes, the initial value of maxSizeBytes.
     */
    private final int MAX_UPLOAD_BYTES = 1048576; // 1 MB

    /**
     * 204800 is 200 × 1024 bytes, the initial value of compressThresholdBytes.
     */
    private final int MIN_UPLOAD_BYTES = 204800; // 200 KB

    private final int MAX_DIMENSION = 1080;

    private int maxWidth;

    private int compressThresholdBytes;

    private int maxSizeBytes;

    private BitmapCompressor compressor;

    private UpLoadFileLocator fileLocator;

    private WifiChecker wifiChecker;

    private Codec codec;

    public BitmapUpLoader(Context context) {
        maxWidth = MAX_DIMENSION;
        compressThresholdBytes = MIN_UPLOAD_BYTES;
        maxSizeBytes = MAX_UPLOAD_BYTES;

        compressor = new DefaultBitmapCompressor(context);
        fileLocator = new DefaultUpLoadFileLocator(context);
        codec = new DefaultCodec();
        wifiChecker = new DefaultWifiChecker(context);
    }
}
