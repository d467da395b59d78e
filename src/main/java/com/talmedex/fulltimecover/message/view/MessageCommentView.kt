/*
 * Receives MessageCommentListData from MessageCommentPresenter together with the index the caller
 * passed in.
 */
package com.talmedex.fulltimecover.message.view

import com.talmedex.fulltimecover.business.message.bean.MessageCommentListData
import com.ixnetro.bjlib.network.NetView

interface MessageCommentView : NetView {
    fun showCommentList(index:Int, comments: MessageCommentListData)
}
