package com.talmedex.fulltimecover.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import com.talmedex.fulltimecover.base.AppConfig
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

object BitmapSaver {
    /**
     * Draws the view as it is now into a new bitmap of its size.
     */
    fun createBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(Math.max(1, view.width), Math.max(1, view.height), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Scales the bitmap to width × height and writes it as a JPEG to path, or, when path is empty,
     * to a new file in the draft folder (a draft) or the cover folder. The callback gets whether
     * the file was written and its path.
     */
    fun compressAndSave(context: Context, bitmap: Bitmap, width: Int, height: Int, isDraft: Boolean,
                        path: String, callback: (Boolean, String) -> Unit) {
        val file = if (path.isNotEmpty()) File(path)
                   else File(if (isDraft) AppConfig.draftDir else AppConfig.coverDir, "${System.currentTimeMillis()}.jpg")
        val isSuccess = try {
            file.parentFile?.mkdirs()
            FileOutputStream(file).use {
                Bitmap.createScaledBitmap(bitmap, width, height, true).compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
        } catch (e: IOException) {
            false
        }
        callback(isSuccess, file.path)
    }
}
