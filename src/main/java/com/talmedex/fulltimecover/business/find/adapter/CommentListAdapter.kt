/*
 * Binds one comment into a list row: name, text, time, like count, an optional reply and an avatar
 * image.
 */
package com.talmedex.fulltimecover.business.find.adapter

import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.find.bean.CommentListData
import com.talmedex.fulltimecover.outcome.Empty
import com.talmedex.fulltimecover.outcome.Value
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixnetro.bjlib.picture.factory.StrategyFactory

class CommentListAdapter protected constructor() : BaseQuickAdapter<CommentListData, BaseViewHolder>(0) {
    override fun convert(helper: BaseViewHolder, item: CommentListData) {
        helper
                .setText(R.id.tvName, item.name)//昵称
                .setText(R.id.tvContent, item.content)//发言
                .setText(R.id.tvTime, item.time)//时间
                .setText(R.id.tvClickNum, item.like.toString()) //赞数
        val reply = item.reply
        // setGone shows the reply view when reply has text and hides it otherwise, so a blank or
        // null reply leaves no empty gap.
        helper.setGone(R.id.replyTv,!reply.isNullOrBlank())
        // Fill in the reply text only when there is one
        if (item.reply.isNullOrBlank()) {
            Empty
        } else {
            Value(helper.setText(R.id.replyTv, item.reply))
        }
        // The avatar is loaded with no transform applied, into the ivPhoto view.
        StrategyFactory.forContext(mContext)
                .load(item.avatar)
                .dontTransform()
                .into(helper.getView(R.id.ivPhoto))

    }

}
