/*
 * Shows a pull-to-refresh, load-more list of work rankings. When the content is created, the
 * layout is inflated from the view stub and the list is wired up. The list then asks for pages
 * through load, which hands each request to WorkRankPresenter. Results come back through the
 * WorkRankView callback showWorkRank, which passes the rows and the tag to the list's setData.
 * Pull-to-refresh goes through onRefreshAction back to the list's own refresh.
 */
package com.talmedex.fulltimecover.business.rank.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.CommonLazyFragment
import com.talmedex.fulltimecover.business.rank.adapter.WorksRankListAdapter
import com.talmedex.fulltimecover.business.rank.bean.WorkRankData
import com.talmedex.fulltimecover.business.rank.bean.WorkRankListData
import com.talmedex.fulltimecover.rank.presenter.WorkRankPresenter
import com.talmedex.fulltimecover.rank.view.WorkRankView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixnetro.bjlib.widget.PullListListener
import com.ixnetro.bjlib.widget.RefreshRecyclerView
import com.scwang.smart.refresh.layout.api.RefreshLayout

class WorksRankListFragment : CommonLazyFragment<WorkRankPresenter>(), WorkRankView,
        PullListListener<WorkRankData> {

    /**
     * The lookup is lazy, so it runs once and its result is kept; it is first read in
     * initRecyclerView, after the stub has been inflated.
     */
    private val rankRecyclerView by lazy {
        mView.findViewById<RefreshRecyclerView<WorkRankData>>(R.id.rank_rv)
    }

    companion object Factory {
        /**
         * Puts type into the arguments bundle under the key "type", so the framework keeps the
         * value when the fragment is recreated.
         */
        fun newInstance(type: Int): WorksRankListFragment {
            val arguments = Bundle()
            val fragment = WorksRankListFragment()
            arguments.putInt("type", type)
            fragment.arguments = arguments
            return fragment
        }
    }

    private val worksRankListAdapter by lazy {
        WorksRankListAdapter(layoutResId = R.layout.ui_item_works_rank_list, data = ArrayList())
    }

    private fun initRecyclerView() {
        rankRecyclerView.run {
            setEnableLoadMore(true)
            setOnPullListActionListener(this@WorksRankListFragment)
            // Inside run, this is the list and it is the RefreshLayout; the refresh is delegated
            // back to the list.
            setOnRefreshListener {
                onRefreshAction(this, it)
            }
            layoutManager = LinearLayoutManager(activity)
            bindAdapter(worksRankListAdapter, activity)
            refreshWithType(101)
        }
        worksRankListAdapter.run {
            setOnItemChildClickListener { adapter, view, position ->
                onItemChildClick(adapter, view, position)
            }
        }
    }

    private fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {

    }

    override fun onItemSelected(view: View?, item: WorkRankData, position: Int) {

    }

    private fun onRefreshAction(refreshRecyclerView: RefreshRecyclerView<WorkRankData>,
                                refreshlayout: RefreshLayout) {
        refreshRecyclerView.refresh()
    }

    override fun onCreateContentView(): View {
        mViewStub.setLayoutResource(R.layout.ui_fragment_works_rank_list)
        val contentView = mViewStub.inflate()
        // Must come after inflate, because initRecyclerView reads rankRecyclerView.
        initRecyclerView()
        return contentView
    }


    override fun onContentViewReady(rootView: View) {
        super.onContentViewReady(rootView)
        rankRecyclerView.refreshWithType(101)
    }

    override fun createPresenter(): WorkRankPresenter {
        return WorkRankPresenter()
    }

    override fun showWorkRank(tag: Int, workRankListData: WorkRankListData) {
        showContent()
        rankRecyclerView.setData(tag, workRankListData.list, 1)
    }

    /**
     * The list calls this through the PullListListener set in initRecyclerView; the second
     * argument to loadWorkRank is always 0 here.
     */
    override fun load(refreshType: Int, pageIndex: Int, other: String?) {
        getPresenter().loadWorkRank(refreshType, 0, pageIndex)
    }
}
