/*
 * Applies a text-style choice from the style list to the current text sticker and redraws it. The
 * sticker is read through an object reference on each call, so the listener follows whichever
 * sticker is stored there at that moment. Every choice edits the sticker's paint, writes the paint
 * back, resizes the text, refreshes the sticker view and reloads the style list.
 */
package com.talmedex.fulltimecover.business.cover.view

import android.os.Build
import android.text.Layout
import android.view.View
import android.widget.RelativeLayout
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.cover.adapter.StyleListAdapter
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.TextSticker
import com.xw.repo.BubbleSeekBar
import kotlin.jvm.internal.Ref

class StyleChangeListener(private val stickerRef: Ref.ObjectRef<Sticker>, private val activity: CoverStickerActivity) : StyleListAdapter.StyleCheckListener {
    override fun onStyleChecked(item: String, isChecked: Boolean) {
        // The paint is changed in place and handed back at the end. The element must be a
        // TextSticker, or the cast throws.
        val paint = (stickerRef.element as TextSticker).textPaint
        // Toggle entries take their state from isChecked, while the alignment and "更多" entries
        // ignore it. An unmatched item changes nothing but still triggers the refresh below.
        when (item) {
            "斜体" -> paint.textSkewX = if (isChecked) -0.5f else 0f
            "下划线" -> paint.isUnderlineText = isChecked
            "对齐" -> {
                // Cycle the alignment: normal -> center -> opposite -> normal
                when ((stickerRef.element as TextSticker).alignment) {
                    Layout.Alignment.ALIGN_NORMAL -> {
                        (stickerRef.element as TextSticker).setTextAlign(Layout.Alignment.ALIGN_CENTER)
                    }
                    Layout.Alignment.ALIGN_CENTER -> {
                        (stickerRef.element as TextSticker).setTextAlign(Layout.Alignment.ALIGN_OPPOSITE)
                    }
                    Layout.Alignment.ALIGN_OPPOSITE -> {
                        (stickerRef.element as TextSticker).setTextAlign(Layout.Alignment.ALIGN_NORMAL)
                    }
                    else -> {
                    }
                }
            }
            "加粗" -> paint.isFakeBoldText = isChecked
            "更多" -> {
                // Shows the extra style panel and sets its seek bars to the sticker's current
                // size, alpha, line interval and letter spacing.
                activity.findViewById<RelativeLayout>(R.id.text_style_rl).visibility = View.VISIBLE
                activity.findViewById<BubbleSeekBar>(R.id.text_size_bsb).setProgress((stickerRef.element as TextSticker).textSize.toFloat())
                activity.findViewById<BubbleSeekBar>(R.id.text_alpha_bsb).setProgress((stickerRef.element as TextSticker).textAlpha.toFloat())
                activity.findViewById<BubbleSeekBar>(R.id.text_line_spacin_bsb).setProgress((stickerRef.element as TextSticker).lineInterval)
                // Paint.letterSpacing exists only from API 21, so older devices leave that bar
                // untouched.
                if (Build.VERSION.SDK_INT >= 21) {
                    activity.findViewById<BubbleSeekBar>(R.id.text_word_spacing_bsb).setProgress(paint.letterSpacing)
                }
            }
        }
        (stickerRef.element as TextSticker).setTextPaint(paint).resizeText()
        activity.findViewById<StickerView>(R.id.mStickerView).refreshSticker(stickerRef.element)
        // Reloads the list so the checked states match the new style.
        activity.getStyleListAdapter().notifyDataSetChanged()
    }

}
