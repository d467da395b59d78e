/*
 * The final UI step for an image sticker: it puts the prepared DrawableSticker on the activity's
 * StickerView and then dismisses the loading dialog that was shown while the sticker was built.
 */
package com.talmedex.fulltimecover.business.cover.view

import com.talmedex.fulltimecover.R
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.StickerView

internal class AddDrawableStickerUiUpdate(private val activity: CoverStickerActivity,
                                 private val defaultDrawableSticker: DrawableSticker) : Function1<CoverStickerActivity, Unit> {

    override fun invoke(it: CoverStickerActivity) {

        activity.findViewById<StickerView>(R.id.mStickerView).q(defaultDrawableSticker, true, true)
        // The dialog is closed only after the sticker has been handed to the view, so it stays
        // visible until the sticker is in place.
        activity.dismissLoadingDialog()
    }
}
