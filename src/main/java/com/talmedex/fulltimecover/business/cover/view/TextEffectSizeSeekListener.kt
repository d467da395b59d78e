/*
 * Drives a text stroke effect from a BubbleSeekBar. While the user drags, each new value is
 * applied to the selected text sticker and refreshed with false; on release the final value is
 * applied again and refreshed with true. The text given at construction is passed to every
 * applyTextEffectStroke call along with the slider's float value.
 */
package com.talmedex.fulltimecover.business.cover.view

import app.log.AppLogger
import com.talmedex.fulltimecover.R
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.TextSticker
import com.xw.repo.BubbleSeekBar

internal class TextEffectSizeSeekListener(private val text: String, private val activity: CoverStickerActivity): BubbleSeekBar.OnProgressChangedListenerAdapter() {

    override fun onProgressChanged(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float, fromUser: Boolean) {

        // Changes that the user did not make are ignored, so only drags rewrite the sticker here.
        if (!fromUser)
            return

        AppLogger.logI("sepcial_special_bsb1:$text:$progressFloat")

        // If no sticker is selected, nothing happens. A selected sticker must be a TextSticker,
        // because it is cast to one before the stroke is applied.
        val currentSticker = activity.findViewById<StickerView>(R.id.mStickerView).currentSticker
        if (currentSticker != null) {

            val sticker = CoverStickerActivity.applyTextEffectStroke(activity, currentSticker as TextSticker, text, progressFloat)
            activity.findViewById<StickerView>(R.id.mStickerView).refreshSticker(sticker, false)
        }
    }

    /**
     * Applies the final value on release. The only difference from dragging is the true flag
     * passed to refreshSticker.
     */
    override fun getProgressOnActionUp(bubbleSeekBar: BubbleSeekBar?, progress: Int, progressFloat: Float) {

        // Unlike onProgressChanged, this path has no fromUser check, so the release value is
        // applied however the progress was reached.
        super.getProgressOnActionUp(bubbleSeekBar, progress, progressFloat)

        val currentSticker = activity.findViewById<StickerView>(R.id.mStickerView).currentSticker
        if (currentSticker != null) {

            val sticker = CoverStickerActivity.applyTextEffectStroke(activity, currentSticker as TextSticker, text, progressFloat)
            activity.findViewById<StickerView>(R.id.mStickerView).refreshSticker(sticker, true)
        }
    }
}
