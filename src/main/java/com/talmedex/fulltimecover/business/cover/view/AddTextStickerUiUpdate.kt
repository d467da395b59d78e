/*
 * The final UI step for a text sticker, matching the image case: it places the prepared
 * TextSticker on the StickerView and then dismisses the loading dialog.
 */
package com.talmedex.fulltimecover.business.cover.view

import com.talmedex.fulltimecover.R
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.TextSticker

internal class AddTextStickerUiUpdate(private val activity: CoverStickerActivity,
                              private val defaultTextSticker: TextSticker) : Function1<CoverStickerActivity, Unit> {

    override fun invoke(it: CoverStickerActivity) {

        activity.findViewById<StickerView>(R.id.mStickerView).q(defaultTextSticker, true, true)
        // The dialog closes only after the sticker has been handed to the view.
        activity.dismissLoadingDialog()
    }
}
