/*
 * Turns a color string into an Android color int, using black for null or blank input and 0 when
 * parsing throws.
 */
package com.xiaopo.flying.sticker.color

import android.graphics.Color
import androidx.annotation.Size

class ColorParser {
    companion object {
        fun parseColor(@Size(min = 1) color: String?): Int {
            return try {
                val correctColor = if (color.isNullOrBlank()) "#000000" else color
                Color.parseColor(correctColor)
            } catch (e: Exception) {
                0
            }
        }
    }
}
