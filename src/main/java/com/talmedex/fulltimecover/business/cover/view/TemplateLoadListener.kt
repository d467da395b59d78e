/*
 * Handles the result of loading a template background image. On success and on failure it closes
 * the loading dialog and redraws the StickerView; on a failure with a non-empty URL it also
 * finishes the activity and shows a toast asking the user to retry.
 */
package com.talmedex.fulltimecover.business.cover.view

import android.graphics.drawable.Drawable
import app.util.ToastUtils
import com.talmedex.fulltimecover.R
import com.ixnetro.bjlib.picture.listener.LoadListener
import com.xiaopo.flying.sticker.StickerView

internal class TemplateLoadListener(private val activity: CoverStickerActivity,
                           private val url: String) : LoadListener<Drawable> {

    override fun onResult(result: Drawable?): Boolean {

        activity.dismissLoadingDialog()
        activity.findViewById<StickerView>(R.id.mStickerView).invalidate()

        return false
    }

    override fun onFailure(error: String) {

        // The dialog is closed and the view redrawn first, so the view is settled whether or not
        // the activity finishes afterward.
        activity.dismissLoadingDialog()
        activity.findViewById<StickerView>(R.id.mStickerView).invalidate()

        // Only a failure with a non-empty URL ends the screen; when the URL is empty the activity
        // stays open after the redraw.
        if (url.isNotEmpty()) {
            CoverStickerActivity.finishActivity(activity)
            ToastUtils.showToast("模板加载失败，请重试")
        }
    }
}
