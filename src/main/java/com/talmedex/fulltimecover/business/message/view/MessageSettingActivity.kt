/*
 * Shows the message-switch settings layout with a MessagePresenter attached; initData only reveals
 * the content and sets the toolbar title, with no data request.
 */
package com.talmedex.fulltimecover.business.message.view

import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.CommonActivity
import com.talmedex.fulltimecover.message.presenter.MessagePresenter
import com.ixnetro.bjlib.network.NetView

class MessageSettingActivity : CommonActivity<MessagePresenter>(), NetView {
    override fun initData() {
        showContent()
        setToolbarTitle("消息开关")
    }

    override fun createPresenter(): MessagePresenter {
        return MessagePresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_message_setting
    }

}
