/*
 * Shows one user ranking as a pull-to-refresh list with a separate header for the top three. The
 * type argument set by newInstance (1 for active values, otherwise fans counts) decides what both
 * the header and the adapter display. Requests go through load to the presenter, and results come
 * back through showUsers. On the first page, showUsers moves the leading users into the header and
 * passes the rest, with the total, to the list.
 */
package com.talmedex.fulltimecover.business.rank.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.CommonLazyFragment
import com.talmedex.fulltimecover.business.find.bean.Author
import com.talmedex.fulltimecover.business.find.bean.UserListData
import com.talmedex.fulltimecover.business.rank.adapter.AttentionListAdapter
import com.talmedex.fulltimecover.rank.presenter.UserListPresenter
import com.talmedex.fulltimecover.rank.view.UserView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixnetro.bjlib.picture.factory.StrategyFactory
import com.ixnetro.bjlib.widget.PullListListener
import com.ixnetro.bjlib.widget.RefreshRecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout

class AttentionListFragment : CommonLazyFragment<UserListPresenter>(), UserView,
        PullListListener<Author> {
    override fun onItemSelected(v: View?, itemEntity: Author, position: Int) {
    }

    private fun onItemChildClicked(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
    }

    /**
     * Looked up from mView once, on first access; every later access reuses that view.
     */
    private val mFTCRefreshRecyclerView: RefreshRecyclerView<Author> by lazy {
        mView.findViewById<RefreshRecyclerView<Author>>(R.id.attention_list_rv)
    }

    /**
     * Built on first access with the current type, and its listType is never changed here. type
     * must therefore be read from the arguments before this is first touched, as initView does.
     */
    private val attentionListAdapter: AttentionListAdapter by lazy {
        AttentionListAdapter(R.layout.view_item_attention, ArrayList(), type)
    }

    //榜单类型，1:活跃榜，0：关注榜
    private var type = 0

    /**
     * Resolves an id by its resource name in the app package and looks it up in the header, so
     * names must match ids in the header layout.
     */
    private fun <T : View?> findViewByName(name: String): T {
        return mHeaderView.findViewById(resources.getIdentifier(name, "id", activity?.packageName))
    }

    /**
     * The user at index i fills header slot i+1; for example, index 0 fills
     * attention_header_username_tv1. showUsers passes at most three users, so only slots 1 to 3
     * are used, and a slot with no user keeps its previous contents.
     */
    private fun bindHeader(list: List<Author>) {
        list.forEachIndexed { index, author ->
            StrategyFactory.forActivity(activity)
                    .load(author.avatar)
                    .into(findViewByName<ImageView>("attention_header_avatar_civ${index+1}"))
            findViewByName<TextView>("attention_header_username_tv${index+1}")
                    .text = author.username
            findViewByName<TextView>("attention_header_ind_tv${index+1}")
                    .text = author.introduction
            val fansCountTv = findViewByName<TextView>("attention_header_count_tvp${index+1}")
            val activeTv = findViewByName<TextView>("active_header_count_tvp${index+1}")
            if (type == 1) {
                activeTv.visibility = View.VISIBLE
                fansCountTv.visibility = View.GONE
                activeTv.text = "活跃值：${author.active}"
            }else {
                activeTv.visibility = View.GONE
                fansCountTv.visibility = View.VISIBLE
                fansCountTv
                        .text = author.fans_amount.toString()
            }
        }
    }

    /**
     * Inflated once with the list as parent for layout params, but not attached; initView adds it
     * as the list header.
     */
    private val mHeaderView: View by lazy {
        LayoutInflater.from(activity).inflate(R.layout.view_attention_rank_header,
                mFTCRefreshRecyclerView, false)
    }

    private fun initView() {
        // Must run before the adapter is first accessed below, because the adapter captures type
        // when it is built.
        type = arguments?.getInt("type") ?: 0
        val recyclerView = mFTCRefreshRecyclerView
        recyclerView.setEnableRefresh(true)
        recyclerView.setOnPullListActionListener(this)
        recyclerView.setOnRefreshListener {
            refreshFromPull(recyclerView, it)
        }
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.bindAdapter(attentionListAdapter, activity)
        attentionListAdapter.setEmptyView(R.layout.item_empty_board)
        recyclerView.addHeaderView(mHeaderView)
        recyclerView.refreshWithType(101)
        attentionListAdapter.setOnItemChildClickListener { adapter, view, position ->
            onItemChildClicked(adapter, view, position)
        }
    }

    /**
     * The refreshLayout argument is not used; a pull only triggers the list's own refresh.
     */
    private fun refreshFromPull(recyclerView: RefreshRecyclerView<Author>,
                                refreshLayout: RefreshLayout) {
        recyclerView.refresh()
    }

    override fun onCreateContentView(): View {
        // Inflates the fragment layout from the stub before initView, whose view lookups need it
        // in place.
        mViewStub.setLayoutResource(R.layout.fragment_attention_rank)
        val view = mViewStub.inflate()
        initView()
        return view
    }

    override fun onContentViewReady(view: View) {
        super.onContentViewReady(view)
        mFTCRefreshRecyclerView.refreshWithType(101)
    }

    override fun createPresenter(): UserListPresenter = UserListPresenter()

    companion object {
        /**
         * 关注榜:type = 0
         * 活跃榜:type = 1
         */
        fun newInstance(type: Int): AttentionListFragment {
            val bundle = Bundle()
            val fragment = AttentionListFragment()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Asks for the users; the page index goes to the presenter as the size, which it ignores.
     */
    override fun load(refreshType: Int, pageIndex: Int, other: String?) {
        presenter.loadUsers(refreshType, 0, pageIndex)
    }

    override fun showUsers(refreshType: Int, user: UserListData) {
        hideLoading()
        // When pager.per is at most 1, the users at indices 0 to 2 go to the header and are
        // removed from the list. With five users, the list keeps only the last two.
        if (user.pager.per <= 1) {
            // 前三名显示在头部
            val list = user.list.filterIndexed { index, _ ->
                index <= 2
            }
            bindHeader(list)
            user.list.removeAll(list)
        }
        // Hands the remaining users and pager.total to the list, together with the request's
        // refreshType.
        mFTCRefreshRecyclerView.setData(refreshType, user.list, user.pager.total)
    }
}
