/*
 * Builds an image sticker from a URL inside an Anko async block and passes the result to
 * AddDrawableStickerUiUpdate, which places it on the activity's StickerView and closes the loading
 * dialog.
 */
package com.talmedex.fulltimecover.business.cover.view

import com.talmedex.fulltimecover.sticker.CoverStickerFactory
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.e

internal class AddDrawableStickerAsync(private val imageUrl: String,
                              private val activity: CoverStickerActivity) : Function1<AnkoAsyncContext<CoverStickerActivity>, Unit> {

    override fun invoke(asyncContext: AnkoAsyncContext<CoverStickerActivity>) {

        // The sticker is created here, inside the async block, so only the finished sticker is
        // handed to the UI step.
        val defaultDrawableSticker = CoverStickerFactory.createImageSticker(imageUrl)
        asyncContext.e(AddDrawableStickerUiUpdate(activity, defaultDrawableSticker))
    }
}
