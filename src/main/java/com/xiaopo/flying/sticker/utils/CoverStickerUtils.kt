/*
 * Turns a saved Cover into a sticker: either an image sticker (DrawableSticker) or a styled text
 * sticker (TextSticker) with font, colour, stroke, shadow, texture or gradient, and an optional
 * background. bindTextSticker works on a new sticker from createTextSticker or on an existing one.
 * That is why most of its branches clear old paint state in their else case. Both paths end the
 * same way: they build a Matrix from dp values, using the saved matrix values if there are any, or
 * else a rotation followed by a translation.
 */
package com.xiaopo.flying.sticker.utils

import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.Typeface
import android.os.Build
import android.os.Environment
import android.text.Layout
import app.util.AppContext
import app.util.DimenUtils
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.TextSticker
import com.xiaopo.flying.sticker.bean.Cover
import com.xiaopo.flying.sticker.color.ColorParser
import java.io.File

object CoverStickerUtils {

    /**
     * Passing null makes buildDrawableSticker always create a new DrawableSticker instead of
     * updating one.
     */
    fun createSticker(cover: Cover): DrawableSticker {
        return CoverStickerUtils.buildDrawableSticker(null, cover)
    }

    // Fonts are read by file name from the shared font folder; returns null when loading fails
    fun loadTypeface(name: String): Typeface? {
        // The path is the external storage root plus a fixed folder and the given name. Any
        // exception from createFromFile, such as a missing file, is swallowed and leaves the
        // result null.
        val file = File(Environment.getExternalStorageDirectory().absolutePath + File.separator + "fulltime/full_font/" + name)
        var typeface: Typeface? = null
        try {
            typeface = Typeface.createFromFile(file)
        } catch (ex: Exception) {
        }
        return typeface
    }

    fun createTextSticker(cover: Cover): TextSticker {
        val textSticker = TextSticker(AppContext.getContext())
        bindTextSticker(textSticker, cover)
        return textSticker
    }

    /**
     * Width and height are converted from dp to px before DrawableUtils.toDrawable is called with
     * them.
     */
    fun buildDrawableSticker(sticker: DrawableSticker?, cover: Cover): DrawableSticker {
        val w = DimenUtils.dipToPixels(cover.width)
        val h = DimenUtils.dipToPixels(cover.height)
        val drawable = DrawableUtils.toDrawable(cover.imgUrl, w, h)
        // Alpha is set first. The SRC_IN filter then paints the parsed colour over the image's
        // opaque pixels, so the shape stays and its colour changes.
        drawable?.alpha = cover.alpha
        val color = cover.imageColor
        if (!color.isNullOrEmpty() && drawable != null) {
            drawable.setColorFilter(ColorParser.parseColor(color), PorterDuff.Mode.SRC_IN)
        }
        // Reusing an existing sticker requires a drawable; if DrawableUtils.toDrawable returns null, the !!
        // throws.
        val result = if (sticker == null) DrawableSticker(drawable) else sticker.setDrawable(drawable!!)
        // Colour and URL are stored even when they are null or empty, so the sticker carries
        // exactly what the cover held.
        result.setColor(color)
        result.setImgUrl(cover.imgUrl)

        val matrix = Matrix()
        // Matrix values are saved in dp (StickerCoverMapper), so they are turned back into px.
        val matrixFloats = cover.martixFloats?.map { DimenUtils.dipToPixels(it) }
        // Example for the fallback: rotate 30 and coordinate [10, 20] at density 2. setRotate
        // turns about the origin, and postTranslate then moves the result to (20, 40) px. Because
        // the translation comes after the rotation, the rotation does not shift the offset.
        // Coordinate needs at least two entries.
        if (matrixFloats != null && matrixFloats.isNotEmpty()) {
            matrix.setValues(matrixFloats.toFloatArray())
        } else {
            val x = cover.coordinate[0].toFloat()
            val y = cover.coordinate[1].toFloat()
            if (cover.rotate != 0f) {
                matrix.setRotate(cover.rotate)
            }
            matrix.postTranslate(DimenUtils.dipToPixels(x), DimenUtils.dipToPixels(y))
        }
        result.setMatrix(matrix)
        return result
    }

    fun bindTextSticker(textSticker: TextSticker, cover: Cover) {
        // A null textType gives an empty font name, and loadTypeface then returns whatever
        // createFromFile yields for that path.
        val typeface = loadTypeface(cover.textType?.font ?: "")
        textSticker.setTypeFaceName(cover.textType?.font ?: "")
        textSticker.setFontUrl(cover.textType?.fontUrl ?: "")
        textSticker.setFontFileSize(cover.textType?.size ?: 0f)
        textSticker.setTypeface(typeface)
        textSticker.setText(cover.content)
        textSticker.setTextAlpha(cover.alpha)
        textSticker.setTextSizeDp(cover.textType?.textSize ?: 0f)
        textSticker.setLineSpacing(cover.textType?.lineSpacing ?: 0f,  1f)
        // An alignment that is null or outside 0 to 2 leaves the sticker's current alignment
        // untouched.
        when (cover.textType?.textAlign) {
            0 -> {
                textSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)
            }
            1 -> {
                textSticker.setTextAlign(Layout.Alignment.ALIGN_OPPOSITE)
            }
            2 -> {
                textSticker.setTextAlign(Layout.Alignment.ALIGN_NORMAL)
            }
        }
        // An empty or missing colour leaves the current text colour as it was, instead of
        // resetting it.
        if (!cover.textType?.color.isNullOrEmpty()) {
            val color = cover.textType?.color ?: "#000000"
            textSticker.setTextColor(ColorParser.parseColor(color))
        }
        // A stroke width above zero switches the border paint to fill-and-stroke; otherwise the width is
        // reset so a reused sticker loses its previous stroke.
        if ((cover.textType?.stroeWidth ?: 0f)> 0f) {
            textSticker.borderPaint.style = Paint.Style.FILL_AND_STROKE
            textSticker.borderPaint.color = ColorParser.parseColor(cover.textType?.stroeColor ?: "#000000")
            textSticker.borderPaint.strokeWidth = cover.textType?.stroeWidth ?: 0f
        } else {
            textSticker.borderPaint.strokeWidth = 0f
        }
        // Black is used when no shadow colour is given.
        val color = if (!cover.textType?.shadowLayerColor.isNullOrEmpty()) {
            cover.textType?.shadowLayerColor ?: "#000000"
        } else {
            "#000000"
        }
        // A positive radius puts the shadow only on borderPaint. A zero radius clears the shadow
        // from both paints. The setters below store the values whichever branch runs.
        if ((cover.textType?.shadowLayerRadius ?: 0f)> 0f) {
            textSticker.borderPaint.setShadowLayer(cover.textType?.shadowLayerRadius ?: 0f, cover.textType?.shadowLayerDx ?: 0f, cover.textType?.shadowLayerDy ?: 0f, ColorParser.parseColor(color))
        } else {
            textSticker.borderPaint.clearShadowLayer()
            textSticker.textPaint.clearShadowLayer()
        }
        textSticker.setShadowLayerRadius(cover.textType?.shadowLayerRadius ?: 0f)
        textSticker.setShadowLayerDy(cover.textType?.shadowLayerDy ?: 0f)
        textSticker.setShadowLayerDx(cover.textType?.shadowLayerDx ?: 0f)
        textSticker.setShadowLayerColor(ColorParser.parseColor(color))

        // Missing flags turn bold and underline off, so a reused sticker does not keep them.
        textSticker.textPaint.isFakeBoldText = cover.textType?.isBold ?: false
        textSticker.textPaint.isUnderlineText = cover.textType?.isUnderline ?: false
        // Italic is imitated by skewing the text by -0.5; anything else sets the skew back to
        // zero.
        textSticker.textPaint.textSkewX = if (cover.textType?.italic == true) -0.5f else 0.0f

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A null textType gives no letter spacing, as the lines above give their defaults.
            textSticker.setLetterSpacing(cover.textType?.letterSpacing ?: 0f)
        }
        if (!cover.textType?.shader.isNullOrEmpty()) {
            // The shader name is the texture's drawable entry name; a bitmap shader takes
            // priority over any gradient.
            val res = AppContext.getContext().resources
            val mBitmap = BitmapFactory.decodeResource(res, res.getIdentifier(cover.textType?.shader!!, "drawable", AppContext.getContext().packageName))
            val shader = BitmapShader(mBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            textSticker.textPaint.shader = shader
            textSticker.setShaderName(cover.textType?.shader)
        } else {
           // Clearing the shader name keeps a reused sticker from reporting a texture it no longer
           // draws.
           textSticker.setShaderName("")
            val gradientColor = cover.textType?.gradientColor
            // A gradient needs at least two colours, and the first two must be non-zero. Only two
            // stop positions are passed, so LinearGradient accepts exactly two colours.
            // gradientPosition holds x0, y0, x1, y1 and then the two stops. For example, [0, 0,
            // 100, 0, 0, 1] gives a horizontal gradient from x 0 to x 100.
            if (gradientColor != null && gradientColor.size > 1 && gradientColor[0] != 0 && gradientColor[1] != 0) {
                val gradientPosition = cover.textType!!.gradientPosition
                val gradientMode = cover.textType!!.gradientMode
                // An unknown mode falls back to CLAMP, the same as mode 0.
                val tileMode: Shader.TileMode = when (gradientMode) {
                    0 -> {
                        Shader.TileMode.CLAMP
                    }
                    1 -> {
                        Shader.TileMode.REPEAT
                    }
                    2 -> {
                        Shader.TileMode.MIRROR
                    }
                    else -> {
                        Shader.TileMode.CLAMP
                    }
                }
                val linearGradient = LinearGradient(
                        gradientPosition[0],
                        gradientPosition[1],
                        gradientPosition[2],
                        gradientPosition[3],
                        gradientColor,
                        floatArrayOf(gradientPosition[4], gradientPosition[5]),
                        tileMode)
                textSticker.setGradientColors(gradientColor)
                textSticker.setGradientPosition(gradientPosition)
                // The text shadow is removed whenever a gradient is applied.
                textSticker.textPaint.clearShadowLayer()
                textSticker.textPaint.shader = linearGradient
            } else {
                // A null shader removes any texture or gradient left from an earlier binding.
                textSticker.textPaint.shader = null
            }
        }
        // A background URL that is null or empty leaves any existing background drawable in place.
        cover.backgroundUrl?.let {
            if (it.isNotEmpty()) {
                val w = DimenUtils.dipToPixels(cover.width)
                val h = DimenUtils.dipToPixels(cover.height)
                val drawable = DrawableUtils.toDrawable(it, w, h)
                val color = cover.imageColor
                // The cover's imageColor also tints the background, in the same way as
                // buildDrawableSticker tints its image.
                if (!color.isNullOrEmpty() && drawable != null) {
                    drawable.setColorFilter(ColorParser.parseColor(color), PorterDuff.Mode.SRC_IN)
                }
                textSticker.setBackgroundDrawable(drawable)
                textSticker.setImgUrl(it)
            }
        }

        // Placement follows the same rules as in buildDrawableSticker: dp matrix values if
        // present, otherwise rotate then translate.
        val matrix = Matrix()
        val martixFloats = cover.martixFloats
        if (martixFloats != null && martixFloats.isNotEmpty()) {
            matrix.setValues(martixFloats.map { DimenUtils.dipToPixels(it) }.toFloatArray())
        } else {
            if (cover.rotate != 0f) {
                matrix.setRotate(cover.rotate)
            }
            matrix.postTranslate(DimenUtils.dipToPixels(cover.coordinate[0].toFloat()), DimenUtils.dipToPixels(cover.coordinate[1].toFloat()))
        }
        textSticker.setMatrix(matrix)
        // resizeText comes last, after the text, font, size, spacing and matrix have all been set.
        textSticker.resizeText()
    }
}
