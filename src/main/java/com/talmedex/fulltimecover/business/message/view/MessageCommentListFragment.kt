/*
 * Lazy fragment showing a pull-to-refresh list of message comments. onCreateContentView inflates
 * the stub layout, then setupList wires the RefreshRecyclerView to the adapter and registers this
 * fragment as its pull listener. The list calls load with a type and page, load asks the presenter
 * for comments, and the presenter's reply arrives in showCommentList, which hands category, items
 * and pager.last to setData. A refresh of type 101 is requested both at the end of setupList and
 * in onContentViewReady.
 */
package com.talmedex.fulltimecover.business.message.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.CommonLazyFragment
import com.talmedex.fulltimecover.business.message.adapter.MessageCommentListAdapter
import com.talmedex.fulltimecover.business.message.bean.MessageCommentData
import com.talmedex.fulltimecover.business.message.bean.MessageCommentListData
import com.talmedex.fulltimecover.message.presenter.MessageCommentPresenter
import com.talmedex.fulltimecover.message.view.MessageCommentView
import com.talmedex.fulltimecover.widget.MarginDecoration
import com.ixnetro.bjlib.widget.PullListListener
import com.ixnetro.bjlib.widget.RefreshRecyclerView

class MessageCommentListFragment : CommonLazyFragment<MessageCommentPresenter>(), MessageCommentView,
    PullListListener<MessageCommentData> {


    /**
     * Looked up from mView on first access and cached afterwards; its first use is in setupList,
     * after the stub is inflated.
     */
    private val mCommentListRRV:RefreshRecyclerView<MessageCommentData> by lazy {
        mView.findViewById<RefreshRecyclerView<MessageCommentData>>(R.id.message_comment_prl)
    }

    /**
     * Starts with an empty list; rows arrive only through the list's setData.
     */
    private val messageCommentListAdapter by lazy{MessageCommentListAdapter(R.layout.item_message_comment_layout, arrayListOf())}

    private fun setupList() {
        mCommentListRRV.setEnableRefresh(true)
        mCommentListRRV.setOnPullListActionListener(this)
        // The swipe gesture is routed back to the list's own refresh.
        mCommentListRRV.setOnRefreshListener{mCommentListRRV.refresh()}
        mCommentListRRV.setLayoutManager(LinearLayoutManager(activity))
        mCommentListRRV.addItemDecoration(MarginDecoration(10))
        mCommentListRRV.bindAdapter(messageCommentListAdapter, activity)

        // Layout the adapter shows while it holds no rows.
        messageCommentListAdapter.setEmptyView(R.layout.empty_view_layout)
        mCommentListRRV.refreshWithType(101)
    }

    override fun onCreateContentView(): View {
        mViewStub.setLayoutResource(R.layout.view_message_comment_list_layout)
        val rootView = mViewStub.inflate()
        setupList()
        return rootView
    }

    override fun onContentViewReady(view: View) {
        super.onContentViewReady(view)
        mCommentListRRV.refreshWithType(101)
    }

    override fun showCommentList(category:Int,messageCommentListData: MessageCommentListData) {
        showContent()
        // Called by the presenter once a page has loaded; showContent runs first so the list is
        // visible when rows arrive.
        mCommentListRRV.setData(category,messageCommentListData.list,messageCommentListData.pager.last)
    }


    override fun createPresenter(): MessageCommentPresenter {
        return MessageCommentPresenter()
    }


    /**
     * Tapping a comment has no effect.
     */
    override fun onItemSelected(view: View?, data: MessageCommentData?, position: Int) {

    }

    /**
     * Called by the list through PullListListener; source is ignored, and type and page go
     * straight to the presenter.
     */
    override fun load(type: Int, page: Int, source: String?) {
        presenter.loadComments(type,page)
    }
}
