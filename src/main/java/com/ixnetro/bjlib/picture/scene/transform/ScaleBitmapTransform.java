/*
 * Scales a bitmap as a Glide BitmapTransformation so that it fills exactly the requested output
 * width and height. Each axis is stretched separately, so the aspect ratio is not kept. The result
 * is drawn into a bitmap taken from Glide's pool.
 */
package com.ixnetro.bjlib.picture.scene.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class ScaleBitmapTransform extends BitmapTransformation {
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform,
                               int outWidth, int outHeight) {

        // Falls back to RGB_565 when the source reports no config, so pool.get always receives a
        // config.
        Bitmap.Config config = (toTransform.getConfig() != null) ? toTransform.getConfig() :
                Bitmap.Config.RGB_565;

        Bitmap bitmap = pool.get(outWidth, outHeight, config);

        // Each axis has its own factor: a 200×100 source with a 100×100 output gives scaleX 0.5
        // and scaleY 1.0.
        float scaleX = (float) outWidth / toTransform.getWidth();
        float scaleY = (float) outHeight / toTransform.getHeight();

        // Copies the source's alpha setting to the pooled bitmap before drawing into it.
        TransformationUtils.setAlpha(toTransform, bitmap);

        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(toTransform, matrix, null);
        // Detaches the canvas from the pooled bitmap before that bitmap is returned to Glide.
        canvas.setBitmap(null);

        return bitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
