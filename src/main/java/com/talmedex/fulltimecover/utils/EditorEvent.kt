/*
 * Acts on the sticker view's icon events, where only the release does anything. Releasing on a
 * text sticker opens the edit dialog with its current text, and StickerTextCallback takes the
 * result back to that sticker.
 */
package com.talmedex.fulltimecover.utils

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import com.talmedex.fulltimecover.business.cover.view.CoverStickerActivity
import com.talmedex.fulltimecover.business.cover.view.StickerTextCallback
import com.xiaopo.flying.sticker.StickerIconEvent
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.TextSticker

/**
 * The edit icon of a sticker: releasing it on a text sticker opens the text input dialog.
 */
class EditorEvent(private val context: Context) : StickerIconEvent {
    override fun onActionDown(stickerView: StickerView, event: MotionEvent) {
    }

    override fun onActionMove(stickerView: StickerView, event: MotionEvent) {
    }

    override fun onActionUp(stickerView: StickerView, event: MotionEvent) {
        val sticker = stickerView.currentSticker
        if (sticker is TextSticker) {
            // The context must be a CoverStickerActivity, or the second cast throws
            // ClassCastException.
            DialogUtils.showEditDialog(context as Activity, sticker.text, StickerTextCallback(sticker, context as CoverStickerActivity))
        }
    }
}
