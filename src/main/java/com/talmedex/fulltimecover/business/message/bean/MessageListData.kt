/*
 * One page of messages, plus the Pager whose last value MessageFragment passes to setData.
 */
package com.talmedex.fulltimecover.business.message.bean

import com.talmedex.fulltimecover.business.cover.bean.Pager

data class MessageListData(
    val list: List<MessageData>,
    var pager: Pager
)
