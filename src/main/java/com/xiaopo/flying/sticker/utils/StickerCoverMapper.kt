/*
 * Snapshots a sticker's current state into a Cover record. Image stickers become type 1 covers
 * with a color and alpha, and text stickers become type 0 covers carrying a TextType built from
 * their paint settings. Both paths read the sticker's 3x3 matrix and pass every entry, plus the
 * width and height, through pxToDp. The translation entries become the coordinate. Colors are
 * written by colorToHex as "#" followed by eight lowercase ARGB hex digits. The sticker is only
 * read, never changed.
 */
package com.xiaopo.flying.sticker.utils

import android.graphics.Shader
import android.os.Build
import android.text.Layout
import android.text.TextPaint

import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.TextSticker
import com.xiaopo.flying.sticker.bean.Cover
import com.xiaopo.flying.sticker.bean.TextType

import app.util.DimenUtils

/**
 * 贴纸转Cover工具类
 */
object StickerCoverMapper {

    fun stickerToCover(sticker: Sticker): Cover {
        val srcMatrix = sticker.matrix
        val srcMatrixValue = FloatArray(9)
        // getValues fills the nine entries in row-major order.
        srcMatrix.getValues(srcMatrixValue)
        val width = DimenUtils.pxToDp(sticker.width)
        val height = DimenUtils.pxToDp(sticker.height)
        val imgUrl = sticker.imgUrl
        // A null or blank color is stored as an empty string.
        val formatColor = if (sticker.color.isNullOrBlank()) "" else sticker.color
        // Drawable alpha is read on the 0 to 255 scale.
        val alpha = sticker.drawable.alpha

        val matrixDpValue = ArrayList<Float>(9)
        for (i in 0..8) {
            // All nine entries are converted, not just the translation. Anything that rebuilds a
            // px matrix from martixFloats must apply the inverse conversion to every entry.
            matrixDpValue.add(DimenUtils.pxToDp(srcMatrixValue[i]))
        }
        val matrix = matrixDpValue.toFloatArray()
        // Rotation is taken from the sticker's own rounded value, not derived from the matrix.
        val roundRotate = sticker.roundRotateDegree

        val coordinate = ArrayList<Float>()
        // Entries 2 and 5 of an android Matrix are the x and y translation, so coordinate holds the
        // top-left offset in dp.
        coordinate.add(DimenUtils.pxToDp(srcMatrixValue[2]))
        coordinate.add(DimenUtils.pxToDp(srcMatrixValue[5]))

        return Cover(
                imgUrl = imgUrl,
                coordinate = coordinate,
                width = width,
                height = height,
                martixFloats = matrix,
                rotate = roundRotate,
                alpha = alpha,
                imageColor = formatColor,
                type = 1
        )
    }

    fun textStickerToCover(textSticker: TextSticker): Cover {
        // 矩阵
        val srcMatrix = textSticker.matrix
        val srcMatrixValue = FloatArray(9)
        srcMatrix.getValues(srcMatrixValue)

        val paint: TextPaint = textSticker.textPaint
        val text: String = textSticker.text.toString()
        val width = DimenUtils.pxToDp(textSticker.width)
        val height = DimenUtils.pxToDp(textSticker.height)
        val colorStr = colorToHex(paint.color)
        val fontFamily = textSticker.typeFaceName
        val bolder = paint.isFakeBoldText
        val underline = paint.isUnderlineText
        // Italic is recognised only when the skew is exactly -0.5f; any other skew is saved as
        // non-italic.
        val italic = paint.textSkewX == -0.5f
        val gradientName = textSticker.shaderName
        // Center maps to 0 and opposite maps to 1. Normal, or any other alignment, maps to 2.
        val gravity = when (textSticker.alignment) {
            Layout.Alignment.ALIGN_CENTER -> 0
            Layout.Alignment.ALIGN_OPPOSITE -> 1
            else -> 2
        }
        val fontSize = DimenUtils.pxToDp(paint.textSize)
        val fontUrl = textSticker.fontUrl
        val lineInterval = textSticker.lineInterval
        // Paint letter spacing exists only from API 21, so older devices always save 0.
        val letterInterval = if (Build.VERSION.SDK_INT >= 21) paint.letterSpacing else 0f
        // Stroke width, line interval and the shadow values are stored as read, without the dp
        // conversion used for font size.
        val borderWidth = textSticker.borderPaint.strokeWidth
        val borderColor = colorToHex(textSticker.borderPaint.color)

        val shadowColor = colorToHex(textSticker.shadowLayerColor)
        val shadowRadius = textSticker.shadowLayerRadius
        val shadowDx = textSticker.shadowLayerDx
        val shadowDy = textSticker.shadowLayerDy


        val tile = textSticker.tileMode
        // null maps to -1, REPEAT to 1, MIRROR to 2, and CLAMP to 0.
        var tileMode = when (tile) {
            null -> -1
            Shader.TileMode.REPEAT -> 1
            Shader.TileMode.MIRROR -> 2
            else -> 0
        }
        // The second mapping folds -1 into 0, so gradientMode is only ever 0, 1 or 2. A null tile
        // mode ends up saved the same as CLAMP.
        tileMode = when (tileMode) {
            1 -> 1
            2 -> 2
            else -> 0
        }

        // The copies keep later gradient edits on the sticker from changing the saved cover.
        val gradientPos = textSticker.gradientPosition.copyOf()
        val gradientColor = textSticker.gradientColors.copyOf()
        val textType = TextType(
                color = colorStr,
                font = fontFamily,
                isBold = bolder,
                isUnderline = underline,
                italic = italic,
                shader = gradientName,
                textAlign = gravity,
                textSize = fontSize,
                fontUrl = fontUrl,
                lineSpacing = lineInterval,
                letterSpacing = letterInterval,
                stroeWidth = borderWidth,
                stroeColor = borderColor,
                shadowLayerRadius = shadowRadius,
                shadowLayerDx = shadowDx,
                shadowLayerDy = shadowDy,
                shadowLayerColor = shadowColor,
                gradientPosition = gradientPos,
                gradientColor = gradientColor,
                gradientMode = tileMode
        )
        // 透明度
        val textAlpha1 = textSticker.alpha
        // Text covers carry the image link in backgroundUrl, while image covers use imgUrl.
        val url = textSticker.imgUrl

        val matrixDpValue = ArrayList<Float>(9)
        for (i in 0..8) {
            matrixDpValue.add(DimenUtils.pxToDp(srcMatrixValue[i]))
        }
        val matrix = matrixDpValue.toFloatArray()
        val rotate = textSticker.roundRotateDegree

        val coordinate = ArrayList<Float>()
        // The coordinate is built from the translation entries, as in the image path.
        coordinate.add(DimenUtils.pxToDp(srcMatrixValue[2]))
        coordinate.add(DimenUtils.pxToDp(srcMatrixValue[5]))


        // type is 0 for text covers and 1 for image covers.
        return Cover(
                content = text,
                coordinate = coordinate,
                width = width,
                height = height,
                textType = textType,
                type = 0,
                backgroundUrl = url,
                rotate = rotate,
                alpha = textAlpha1,
                martixFloats = matrix
        )
    }

    /**
     * 将颜色转为"#"加十六进制ARGB的字符串
     */
    fun colorToHex(color: Int): String {
        // The four masks together cover all 32 bits, so the recombined value equals the input.
        // %08x prints the unsigned value padded to eight digits. For example, 0xFF00FF00 gives
        // "#ff00ff00" and 0x80 gives "#00000080".
        var color = color
        val alpha = color and -0x1000000
        val red = color and 16711680
        val green = color and 65280
        val blue = color and 255
        color = alpha or red or green or blue
        return "#" + String.format("%08x", color)
    }

}
