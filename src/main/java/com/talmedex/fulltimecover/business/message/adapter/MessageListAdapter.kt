/*
 * Binds each MessageData to a message row, filling title and time; the unread marker is visible
 * only when isNew is true, because setGone's flag means visible.
 */
package com.talmedex.fulltimecover.business.message.adapter

import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.message.bean.MessageData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 消息页消息列表适配器
 */
class MessageListAdapter(layoutId: Int, datas: MutableList<MessageData>) : BaseQuickAdapter<MessageData, BaseViewHolder>(layoutId, datas){

    override fun convert(helper: BaseViewHolder, item: MessageData) {
        helper.setText(R.id.msg_item_title_tv,item.title)
        helper.setText(R.id.msg_item_time_tv,item.time)
        helper.setGone(R.id.msg_item_unread_view,item.isNew)
    }

}
