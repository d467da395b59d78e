/*
 * Implements the compressor interface with no methods, holding a Context, a 204800-byte threshold
 * and a 1080 maximum dimension. The constructor sets these to the same values as BitmapUpLoader's
 * defaults.
 */
package com.ixnetro.bjlib.picture.compress.compressor;

import android.content.Context;

public class DefaultBitmapCompressor implements BitmapCompressor {

    private int thresholdBytes;

    private int maxDimension;

    private Context context;

    public DefaultBitmapCompressor(Context context) {
        thresholdBytes = 204800; // 200 KB
        maxDimension = 1080;
        this.context = context;
    }
}
