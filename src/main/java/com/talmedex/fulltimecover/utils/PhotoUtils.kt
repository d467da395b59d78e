package com.talmedex.fulltimecover.utils

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import com.talmedex.fulltimecover.base.AppConfig
import java.io.File
import java.io.FileOutputStream

/**
 * Renders views to bitmaps and saves covers to the album folder.
 */
object PhotoUtils {

    fun createViewBitmap(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Scales the bitmap to width x height, writes it as a PNG under AppConfig.coverDir and asks the
     * media scanner to add it to the gallery; the callback gets (saved, path).
     */
    fun saveBitmapToFile(activity: Activity, bitmap: Bitmap, width: Int, height: Int, callback: (Boolean, String?) -> Unit) {
        val scaled = Bitmap.createScaledBitmap(bitmap, width, height, true)
        val dir = File(AppConfig.coverDir)
        dir.mkdirs()
        val file = File(dir, "cover_" + System.currentTimeMillis() + ".png")
        val saved = try {
            FileOutputStream(file).use { scaled.compress(Bitmap.CompressFormat.PNG, 100, it) }
        } catch (e: Exception) {
            false
        }
        if (saved) {
            activity.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)))
        }
        callback(saved, if (saved) file.absolutePath else null)
    }
}
