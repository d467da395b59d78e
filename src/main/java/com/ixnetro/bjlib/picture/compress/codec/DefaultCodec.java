/*
 * Implements the codec interface with no state or behaviour; BitmapUpLoader creates one.
 */
package com.ixnetro.bjlib.picture.compress.codec;

public class DefaultCodec implements Codec {
}
