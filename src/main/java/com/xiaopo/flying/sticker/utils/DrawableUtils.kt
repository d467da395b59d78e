/*
 * Converts between drawables and bitmaps for stickers. toDrawable resolves a source string in a
 * fixed order: an http link through Glide, then an existing local file, then a resource name. It
 * can then resize the result through scaleDrawable, which renders the drawable with toBitmap and
 * scales that bitmap with a matrix. All results are built with the shared AppContext resources,
 * and scaled drawables take their target density from SConstant.mOldDensity.
 */
package com.xiaopo.flying.sticker.utils

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.Uri
import android.provider.MediaStore

import androidx.core.content.ContextCompat

import app.util.AppContext
import app.util.DimenUtils

import com.bumptech.glide.Glide
import com.xiaopo.flying.sticker.bean.SConstant

import java.io.File

import org.jetbrains.anko.doAsyncResult

@SuppressLint("CheckResult")
object DrawableUtils {

    /**
     * 将Drawable 转为 Bitmap
     */
    fun toBitmap(drawable: Drawable): Bitmap {
        // The drawable must report a positive intrinsic size, because these values become the
        // bitmap dimensions.
        val width = drawable.intrinsicWidth
        val height = drawable.intrinsicHeight
        // Non-opaque drawables get ARGB_8888 to keep their alpha; opaque ones use RGB_565, which
        // has no alpha channel and uses half the memory per pixel.
        val bitmap: Bitmap = Bitmap.createBitmap(
                width, height,
                if (drawable.opacity != PixelFormat.OPAQUE)
                    Bitmap.Config.ARGB_8888
                else
                    Bitmap.Config.RGB_565
        )
        val canvas = Canvas(bitmap)
        // This changes the bounds of the drawable that was passed in. The drawable then paints
        // across the whole bitmap instead of at whatever bounds it had before.
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * 将图片转为drawable
     * imgPatch 图片资源，可以是本地路径，也可以是http，或资源名
     * width、height 若两者大于0，则转成指定尺寸
     */
    fun toDrawable(imgPatch: String, width: Float, height: Float): Drawable? {
        // An empty source returns null before any lookup is tried.
        if (imgPatch.isEmpty()) return null
        var drawable: Drawable? = null
        // The prefix check also matches https links.
        if (imgPatch.startsWith("http")) {
            // The Glide load runs on a background thread, and the outer get() waits for it. The
            // caller is blocked until the image arrives, and a failed load comes back as an
            // exception from get().
            drawable = doAsyncResult {
                Glide.with(AppContext.getContext()).asDrawable().load(imgPatch).submit().get()
            }.get()
        } else {
            // Any source that is neither http nor an existing file is treated as a resource name.
            if (File(imgPatch).exists()) {
                val uri = Uri.fromFile(File(imgPatch))
                val bitmap = MediaStore.Images.Media.getBitmap(
                        AppContext.getContext().contentResolver,
                        uri
                )
                drawable = BitmapDrawable(AppContext.getContext().resources, bitmap)
            } else {
                try {
                    val resId = DimenUtils.getMipmapId(imgPatch)
                    drawable = ContextCompat.getDrawable(AppContext.getContext(), resId)
                } catch (e: Exception) {
                    // An unresolvable resource name returns null at once and skips the scaling
                    // step.
                    return drawable
                }
            }
        }
        // Scaling happens only when both sizes are positive. For example, width 0 with height 100
        // keeps the original size.
        if (width > 0 && height > 0 && drawable != null) {
            drawable = scaleDrawable(drawable, width, height)
        }
        return drawable
    }

    /**
     * Scale factors are target size divided by intrinsic size. For example, a 100x50 drawable
     * asked for 200x200 gets scaleWidth 2 and scaleHeight 4, so the new bitmap is 200x200.
     */
    fun scaleDrawable(drawable: Drawable, width: Float, height: Float): Drawable? {
        val oldWidth = drawable.intrinsicWidth
        val oldHeight = drawable.intrinsicHeight

        val bitmap = toBitmap(drawable)
        // 取得想要缩放的matrix参数
        val matrix = Matrix()
        val scaleWidth = width / oldWidth
        val scaleHeight = height / oldHeight
        matrix.postScale(scaleWidth, scaleHeight)
        // 得到新的图片
        val newBitmap = Bitmap.createBitmap(
                bitmap, 0, 0, oldWidth, oldHeight,
                matrix, true
        )
        val newDrawable = BitmapDrawable(AppContext.getContext().resources, newBitmap)
        // The new drawable takes its target density from SConstant.mOldDensity instead of the
        // device density, which changes the intrinsic size it reports.
        newDrawable.setTargetDensity(SConstant.mOldDensity)
        return newDrawable
    }
}
