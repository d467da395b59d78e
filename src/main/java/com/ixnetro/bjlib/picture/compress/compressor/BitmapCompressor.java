/*
 * Declares the compressor type as an empty interface, which DefaultBitmapCompressor implements.
 */
package com.ixnetro.bjlib.picture.compress.compressor;

public interface BitmapCompressor {
}
