package com.talmedex.fulltimecover.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the items of a list by [margin] dp on each side. With [hasHeader] the first item (the
 * list's header) gets no margin.
 */
class MarginDecoration(private val margin: Int = 4, private val hasHeader: Boolean = false) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasHeader && parent.getChildAdapterPosition(view) == 0) {
            outRect.set(0, 0, 0, 0)
            return
        }
        val px = (margin * view.resources.displayMetrics.density / 2).toInt()
        outRect.set(px, px, px, px)
    }
}
