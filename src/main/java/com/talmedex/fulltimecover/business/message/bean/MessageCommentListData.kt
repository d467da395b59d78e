/*
 * One page of comment entries together with the Pager describing it.
 */
package com.talmedex.fulltimecover.business.message.bean

import com.talmedex.fulltimecover.business.cover.bean.Pager

data class MessageCommentListData (
    val list: MutableList<MessageCommentData>,
    var pager: Pager
)
