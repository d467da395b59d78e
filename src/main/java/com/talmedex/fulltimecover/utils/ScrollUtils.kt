package com.talmedex.fulltimecover.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View

object ScrollUtils {
    /**
     * Scrolls scrollView so that the bottom of target stays above the soft keyboard. lastOffset is
     * the scroll this returned before; the new one is returned (0 when the keyboard is hidden).
     */
    fun calculateOffset(activity: Activity, scrollView: View, target: View, lastOffset: Int): Int {
        val visible = Rect()
        activity.window.decorView.getWindowVisibleDisplayFrame(visible)
        val location = IntArray(2)
        target.getLocationInWindow(location)
        val targetBottom = location[1] + target.height + lastOffset
        val offset = Math.max(0, targetBottom - visible.bottom)
        if (offset != lastOffset) {
            scrollView.scrollTo(0, offset)
        }
        return offset
    }
}
