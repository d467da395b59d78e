/*
 * Shows each font as a preview image, loading the Font's img value into iv_font with no
 * placeholder or error image set.
 */
package com.talmedex.fulltimecover.business.cover.adapter

import android.view.View
import android.widget.ImageView

import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.cover.bean.Font
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixnetro.bjlib.picture.factory.StrategyFactory

//字体適配器
class FontAdapter(layoutResId: Int, data: ArrayList<Font>) : BaseQuickAdapter<Font, BaseViewHolder>(layoutResId, data) {

    override fun convert(viewHolder: BaseViewHolder, font: Font) {
        StrategyFactory.forContext(mContext)
            .load(font.img)
            .into(viewHolder.getView<View>(R.id.iv_font) as ImageView)
    }
}
