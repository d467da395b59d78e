/*
 * Binds the main cover list: each row loads the cover URL untransformed into iv_icon and shows the
 * new badge only when the item is flagged new.
 */
package com.talmedex.fulltimecover.business.cover.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.cover.bean.CoverListData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixnetro.bjlib.picture.factory.StrategyFactory

/**
 * 主封面列表适配器
 */
class MainCoverListAdapter(layoutResId: Int, coverListData: List<CoverListData>?)
    : BaseQuickAdapter<CoverListData, BaseViewHolder>(layoutResId, coverListData) {

    override fun convert(helper: BaseViewHolder, item: CoverListData) {
        // Visibility is set in both cases because a recycled row would otherwise keep the previous
        // item's badge.
        helper.getView<TextView>(R.id.tv_new).visibility = if (item.isNew) View.VISIBLE else View.GONE
        StrategyFactory.forContext(mContext)
            .load(item.coverUrl)
            .dontTransform()
            .into(helper.getView<View>(R.id.iv_icon) as ImageView)
    }
}
