/*
 * Callbacks for MessageListPresenter: a loaded page with its caller's index, and read-marking
 * success.
 */
package com.talmedex.fulltimecover.message.view

import com.talmedex.fulltimecover.business.message.bean.MessageListData
import com.ixnetro.bjlib.network.NetView

interface MessageListView : NetView {
    fun showMessageList(index:Int, list: MessageListData)
    fun onMessageRead()
}
