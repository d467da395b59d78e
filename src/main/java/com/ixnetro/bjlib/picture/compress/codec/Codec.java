/*
 * Declares the codec type as an interface with no methods, which DefaultCodec implements.
 */
package com.ixnetro.bjlib.picture.compress.codec;

public interface Codec {
}
