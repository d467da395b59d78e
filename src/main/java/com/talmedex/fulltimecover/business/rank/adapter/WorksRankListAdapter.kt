/*
 * Binds work ranking rows. The layout position sets both the rank text and its color, and each row
 * also shows the author name, collection count, author's words and the cover image, which loads
 * with a placeholder.
 */
package com.talmedex.fulltimecover.business.rank.adapter

import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.rank.bean.WorkRankData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixnetro.bjlib.picture.factory.StrategyFactory

class WorksRankListAdapter(layoutResId: Int, data: MutableList<WorkRankData>) :
        BaseQuickAdapter<WorkRankData, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: WorkRankData) {
        val position = helper.layoutPosition
        // Positions 0, 1 and 2 each get their own color, and every later position shares one, so
        // only the first three rows stand out.
        val colorId = when(position) {
            0 -> R.color.rscolor
            1 -> R.color.baijusecolor
            2 -> R.color.rankThirdColor
            else -> R.color.headerbaijusecolor
        }
        helper.setTextColor(R.id.works_rank_item_order_tv,
                mContext.resources.getColor(colorId))
        // The rank is the position plus one, so position 0 shows 1.
        helper.setText(R.id.works_rank_item_order_tv, (position+1).toString())
        helper.setText(R.id.works_rank_item_username_tv, item.username)
        helper.setText(R.id.works_rank_item_count_tvp,item.collectionCount.toString())
        helper.setText(R.id.works_rank_item_said_tv,"作者语：${item.authorSaid}")
        StrategyFactory
                .forContext(mContext)
                .load(item.workCoverUrl)
                .setPlaceholder(R.drawable.icon_default_avatar)
                .into(helper.getView(R.id.works_rank_item_pic_iv))
    }
}
