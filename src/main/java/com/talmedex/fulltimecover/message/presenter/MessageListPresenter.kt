/*
 * Backs the message list screen with two calls: one marks messages read on the server, and the
 * other fetches a page of messages. Each success goes to MessageListView, and loadMessages hands
 * the caller's index back together with the page.
 */
package com.talmedex.fulltimecover.message.presenter

import com.talmedex.fulltimecover.business.message.bean.MessageListData
import com.talmedex.fulltimecover.data.BaseResponseBean
import com.talmedex.fulltimecover.message.view.MessageListView
import com.talmedex.fulltimecover.scope.ApiClient
import com.talmedex.fulltimecover.scope.JsonCallback
import com.ixnetro.bjlib.network.NetPresenter
import com.lzy.okgo.model.HttpParams
import java.util.Objects

class MessageListPresenter : NetPresenter<MessageListView>() {

    open fun markMessagesRead(){
        // Only success is reported to the view, and the response data, typed as java.util.Objects,
        // is never read.
        ApiClient.post<BaseResponseBean<Objects>>("/cover/message/read", null, this)
            .execute(object : JsonCallback<BaseResponseBean<Objects>>(this) {
                override fun onSuccess(response: BaseResponseBean<Objects>) {
                    view.onMessageRead()
                }
            })
    }

    open fun loadMessages(index: Int, page: Int) {
        val params = HttpParams()
        // The page number is the only parameter, so page 2 sends page=2.
        params.put("page", page)
        ApiClient.get<BaseResponseBean<MessageListData>>("/cover/message", params, this)
            .execute(object : JsonCallback<BaseResponseBean<MessageListData>>(index, this) {
                override fun onSuccess(response: BaseResponseBean<MessageListData>) {
                    view.showMessageList(index, response.data)
                }
            })
    }
}
