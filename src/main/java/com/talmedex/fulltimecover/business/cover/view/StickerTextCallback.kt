/*
 * Puts text returned from a dialog into a text sticker, refits the text and redraws it in the
 * activity's sticker view.
 */
package com.talmedex.fulltimecover.business.cover.view

import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.utils.DialogUtils
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.TextSticker

class StickerTextCallback(private val sticker: Sticker,private val activity: CoverStickerActivity) : DialogUtils.StringCallback {
    /**
     * The sticker must be a TextSticker, or the cast throws.
     */
    override fun onResult(content: String) {
        (sticker as TextSticker).setText(content)
        sticker.resizeText()
        activity.findViewById<StickerView>(R.id.mStickerView).refreshSticker(sticker)
    }

}
