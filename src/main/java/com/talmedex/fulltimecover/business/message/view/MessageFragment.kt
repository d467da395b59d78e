/*
 * Lazy fragment listing notification messages with pull-to-refresh, paging and a mark-all-read
 * button. After the stub is inflated, setupViews wires the RefreshRecyclerView to the adapter and
 * to this fragment as pull listener; the list calls load, and the presenter's page comes back
 * through showMessageList. The list reloads when the content view is ready and whenever the
 * fragment becomes visible while prepared with a non-empty token in UserSession. Tapping a row
 * clears its isNew flag and opens a web page or the details screen.
 */
package com.talmedex.fulltimecover.business.message.view

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.base.CommonLazyFragment
import com.talmedex.fulltimecover.base.UserSession
import com.talmedex.fulltimecover.business.message.adapter.MessageListAdapter
import com.talmedex.fulltimecover.business.message.bean.MessageData
import com.talmedex.fulltimecover.business.message.bean.MessageListData
import com.talmedex.fulltimecover.message.presenter.MessageListPresenter
import com.talmedex.fulltimecover.message.view.MessageListView
import com.talmedex.fulltimecover.webview.WebViewActivity
import com.ixnetro.bjlib.widget.PullListListener
import com.ixnetro.bjlib.widget.RefreshRecyclerView
import com.ixnetro.bjlib.widget.TextViewPlus

class MessageFragment : CommonLazyFragment<MessageListPresenter>(), MessageListView,
    PullListListener<MessageData> {

    private val mMessageListRRV: RefreshRecyclerView<MessageData> by lazy {
        mView.findViewById<RefreshRecyclerView<MessageData>>(R.id.my_message_prl)
    }

    private val messageListAdapter: MessageListAdapter by lazy {
        MessageListAdapter(
            R.layout.item_message_layout,
            arrayListOf()
        )
    }

    private fun setupViews() {
        (view?.findViewById<View>(R.id.my_allreaded_ibtn) as TextViewPlus).setOnClickListener {
            presenter.markMessagesRead()
        }
        mMessageListRRV.setEnableRefresh(true)
        mMessageListRRV.setOnPullListActionListener(this)
        mMessageListRRV.setOnRefreshListener {
            mMessageListRRV.refresh()
        }
        mMessageListRRV.setLayoutManager(LinearLayoutManager(activity))
        mMessageListRRV.bindAdapter(messageListAdapter, activity)
        messageListAdapter.setEmptyView(R.layout.empty_view_layout)
        mMessageListRRV.refreshWithType(101)

    }

    override fun showMessageList(category: Int, messageListData: MessageListData) {
        showContent()
        mMessageListRRV.setData(
            category,
            messageListData.list,
            messageListData.pager.last
        )
    }


    override fun onCreateContentView(): View {
        mViewStub.setLayoutResource(R.layout.fragment_message_layout)
        val rootView = mViewStub.inflate()
        setupViews()
        return rootView
    }

    override fun onVisibleChanged(isVisibleToUser: Boolean, isFirstVisible: Boolean) {
        super.onVisibleChanged(isVisibleToUser, isFirstVisible)
        // Skipped until isPrepared is true and when the token is null or empty, so no request runs
        // in those states.
        if (isVisibleToUser && isPrepared()) {
            val token =UserSession.userToken ?: ""
            if (token.isNotEmpty()) {
                mMessageListRRV.refreshWithType(101)
            }
        }
    }

    override fun onContentViewReady(view: View) {
        super.onContentViewReady(view)
        mMessageListRRV.refreshWithType(101)
    }

    override fun onItemSelected(view: View?, data: MessageData?, position: Int) {
        // Updates the adapter's own item at position rather than data, then redraws only that row.
        messageListAdapter.data[position].isNew = false
        messageListAdapter.notifyItemChanged(position)
        // Tag 2 opens url in WebViewActivity; any other tag, or null data, opens
        // MessageDetailsActivity with id under the same AppConfig.arg1 key.
        val intent = if (data?.tag == 2) {
             Intent(
                 activity,
                  WebViewActivity::class.java
             ).apply {
                putExtra(AppConfig.arg1, data.url)
             }
        } else {
              Intent(
                  activity,
                  MessageDetailsActivity::class.java
              ).apply {
                  putExtra(AppConfig.arg1, data?.id)
              }
        }
        startActivity(intent)
    }

    override fun createPresenter(): MessageListPresenter {
        return MessageListPresenter()
    }

    override fun load(type: Int, page: Int, source: String?) {
        presenter.loadMessages(type, page)
    }

    override fun onMessageRead() {
        // Only rows already loaded change; later pages carry whatever isNew the presenter returns.
        messageListAdapter.data.forEach { it.isNew = false }
        messageListAdapter.notifyDataSetChanged()
    }

}
