/*
 * Reads commentmessageList.json through ResponseUtils.readJsonAsset into MessageCommentListData
 * and hands it, with the caller's index, straight to the view within the same call.
 */
package com.talmedex.fulltimecover.message.presenter

import app.util.ResponseUtils
import com.talmedex.fulltimecover.business.message.bean.MessageCommentListData
import com.talmedex.fulltimecover.message.view.MessageCommentView
import com.ixnetro.bjlib.network.NetPresenter

class MessageCommentPresenter : NetPresenter<MessageCommentView>() {
    fun loadComments(index: Int, page: Int) {
        var comments = ResponseUtils.readJsonAsset("commentmessageList.json",  MessageCommentListData::class.java)
        view.showCommentList(index, comments)
    }
}
