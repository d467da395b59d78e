/*
 * Binds each MessageCommentData to a row of the message comment list: the avatar, name and time,
 * plus a line made of an action phrase chosen by tag followed by content. The tag also picks the
 * rest of the row. Tag 1 hides the works image and shows oldcomment, and any other tag loads
 * worksurl into that image and shows authorsaid.
 */
package com.talmedex.fulltimecover.business.message.adapter

import android.widget.ImageView
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.message.bean.MessageCommentData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixnetro.bjlib.picture.factory.StrategyFactory

/**
 * 消息页评论列表适配器
 */
class MessageCommentListAdapter(layoutId: Int, datas: MutableList<MessageCommentData>) : BaseQuickAdapter<MessageCommentData, BaseViewHolder>(layoutId, datas){

    override fun convert(helper: BaseViewHolder, item: MessageCommentData) {
        StrategyFactory
            .forContext(mContext)
            .load(item.avatar)     //网络路径
            .setDiskCacheStrategy(0)                 //缓存策略
            .setPlaceholder(R.mipmap.no_img)    //占位符
            .into(helper.getView<ImageView>(R.id.msg_avatar_iv))  //需要显示的imageView

        helper.setText(R.id.msg_comment_name_tv, item.username)
        helper.setText(R.id.msg_comment_time_tv, item.time)
        // Tags 1 to 3 pick their own phrase, and any other value, such as 0, falls back to the
        // commented phrase; the content is appended directly with no separator.
        helper.setText(R.id.msg_comment_ys_name_tv, when(item.tag) {
            1-> "回复了您的作品"
            2-> "收藏了您的作品"
            3-> "发布了新作品"
            else-> "评论了您的作品"
        } +item.content)
        // In this setGone the flag means visible, so the works image shows only when tag is not 1.
        helper.setGone(R.id.msg_comment_img_iv, item.tag != 1)
        when {
            item.tag != 1-> {
                StrategyFactory
                    .forContext(mContext)
                    .load(item.worksurl)     //网络路径
                    .setDiskCacheStrategy(0)                 //缓存策略
                    .setPlaceholder(R.mipmap.no_img)    //占位符
                    .into(helper.getView<ImageView>(R.id.msg_comment_img_iv))  //需要显示的imageView
                helper.setText(R.id.msg_comment_tv, item.authorsaid)
            }
            else-> {
                helper.setText(R.id.msg_comment_tv, item.oldcomment)
            }
        }

    }

}
