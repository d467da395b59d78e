/*
 * Shows one message's title, time and HTML body. initData reads the message id from the
 * AppConfig.arg1 intent extra, defaulting to 0 when absent, and asks the presenter to load it. The
 * presenter replies through showMessageDetails, which reveals the content and fills three text
 * views from the message.
 */
package com.talmedex.fulltimecover.business.message.view

import android.text.Html
import android.widget.TextView
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.base.CommonActivity
import com.talmedex.fulltimecover.business.find.bean.MessageDetailsData
import com.talmedex.fulltimecover.message.presenter.MessageDetailsPresenter
import com.talmedex.fulltimecover.message.view.MessageDetailsView

class MessageDetailsActivity : CommonActivity<MessageDetailsPresenter>(), MessageDetailsView {
    override fun showMessageDetails(messageDetailsData: MessageDetailsData) {
            showContent()
            messageDetailsData.message.apply {
                findViewById<TextView>(R.id.messagedetilas_title_tv).text = this.title
                findViewById<TextView>(R.id.messagedetilas_time_tv).text = this.time
                // Html.fromHtml turns the markup in content into styled text instead of showing
                // raw tags.
                findViewById<TextView>(R.id.messagedetilas_content_tv)
                    .text = Html.fromHtml(this.content)
            }
        }

    override fun initData() {
        setToolbarTitle("消息内容")
        val messageId = intent.getIntExtra(AppConfig.arg1, 0)
       presenter.loadMessageDetails(messageId)
    }

    override fun createPresenter(): MessageDetailsPresenter {
        return MessageDetailsPresenter()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_message_details
    }

}
