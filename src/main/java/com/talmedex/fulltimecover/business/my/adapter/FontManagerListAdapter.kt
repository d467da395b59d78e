/*
 * Binds each DownLoadFont row by writing its name and size into two TextViews and drawing both in
 * the font's own typeface tf, so each entry previews itself. Taps on the preview view go to the
 * adapter's child-click listener.
 */
package com.talmedex.fulltimecover.business.my.adapter

import android.widget.TextView
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.cover.bean.DownLoadFont
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class FontManagerListAdapter(layoutResId: Int,
                             dataList: MutableList<DownLoadFont>) :
        BaseQuickAdapter<DownLoadFont, BaseViewHolder>(layoutResId,dataList) {
    override fun convert(helper: BaseViewHolder, item: DownLoadFont) {
        helper.getView<TextView>(R.id.font_item_name).run {
            text = item.name
            typeface = item.tf
        }
        helper.getView<TextView>(R.id.font_item_size).run {
            text = item.size
            typeface = item.tf
        }
        helper.addOnClickListener(R.id.font_item_preview)
    }
}
