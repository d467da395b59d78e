/*
 * A Glide transformation that rounds the picture's corners by a fixed pixel radius, keeping its
 * size.
 */
package com.talmedex.fulltimecover.utils

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Rounds the corners of a loaded picture by [radius] pixels.
 */
class CornerRadiusTransform(private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        return TransformationUtils.roundedCorners(pool, toTransform, radius)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The radius is part of the key, so pictures rounded with different radii are cached
        // apart.
        messageDigest.update("CornerRadiusTransform$radius".toByteArray())
    }
}
