/*
 * Fetches one message's details by id with a GET request and passes the response data to
 * MessageDetailsView.
 */
package com.talmedex.fulltimecover.message.presenter

import com.talmedex.fulltimecover.business.find.bean.MessageDetailsData
import com.talmedex.fulltimecover.data.BaseResponseBean
import com.talmedex.fulltimecover.message.view.MessageDetailsView
import com.talmedex.fulltimecover.scope.ApiClient
import com.talmedex.fulltimecover.scope.JsonCallback
import com.ixnetro.bjlib.network.NetPresenter

class MessageDetailsPresenter : NetPresenter<MessageDetailsView>() {

    open fun loadMessageDetails(id :Int) {
        // The id is appended to the path, so id 42 requests /cover/message/42, and the params
        // argument is null.
        ApiClient.get<BaseResponseBean<MessageDetailsData>>("/cover/message/"+id, null, this)
            .execute(object : JsonCallback<BaseResponseBean<MessageDetailsData>>(this) {
                override fun onSuccess(response: BaseResponseBean<MessageDetailsData>) {
                    view.showMessageDetails(response.data)
                }
            })
    }
}
