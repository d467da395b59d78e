/*
 * A lazily loaded, two-column staggered list of discovery posts, whose mode comes from a "type"
 * argument set by newInstance. onCreateContentView inflates the list layout and configures a
 * RefreshRecyclerView, which calls back into load through PullListListener. load sends type 2 to
 * the ranking request and every other type to the paged list. The presenter answers through
 * showFindList or showRankList, which hand the items to the list. Tapping an item opens
 * FindDetailsActivity with its id.
 */
package com.talmedex.fulltimecover.business.find.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.base.CommonLazyFragment
import com.talmedex.fulltimecover.base.UserSession
import com.talmedex.fulltimecover.business.find.adapter.FindListAdapter
import com.talmedex.fulltimecover.business.find.bean.FindData
import com.talmedex.fulltimecover.business.find.bean.FindListData
import com.talmedex.fulltimecover.find.presenter.FindListPresenter
import com.talmedex.fulltimecover.find.view.FindListView
import com.talmedex.fulltimecover.widget.MarginDecoration
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixnetro.bjlib.widget.PullListListener
import com.ixnetro.bjlib.widget.RefreshRecyclerView

/**
 * description : 发现页
 */
class FindFragment : CommonLazyFragment<FindListPresenter>(), FindListView,
    PullListListener<FindData> {

    /**
     * The type goes into the fragment arguments, which Android keeps when it recreates the
     * fragment; initRecyclerView reads it back.
     */
    companion object Factory {
        fun newInstance(type: Int): FindFragment {
            val args = Bundle()
            val fragment = FindFragment()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 2 selects the ranking list; any other value is passed to loadFindList as is.
     */
    private var type: Int = 0

    override fun createPresenter(): FindListPresenter {
        return FindListPresenter()
    }

    /**
     * Looked up from mView on first use, so it must not be touched before the content view is
     * inflated.
     */
    private val recyclerView: RefreshRecyclerView<FindData> by lazy {
        mView.findViewById<RefreshRecyclerView<FindData>>(R.id.recyclerview)
    }

    /**
     * attachToRoot false gives the header the list's layout params without adding it to the list.
     */
    private val headerView: View by lazy {
        LayoutInflater.from(activity).inflate(R.layout.layout_find_header, recyclerView, false)
    }

    private fun initRecyclerView() {
        // Missing arguments default to type 0, which goes to the regular list in load.
        type = arguments?.getInt("type") ?: 0

        recyclerView.run {
            setEnableRefresh(true)
            setOnPullListActionListener(this@FindFragment)
            // Pull-to-refresh reuses the list's own refresh, which goes back to load.
            setOnRefreshListener {
                recyclerView.refresh()
            }

            // Two vertical columns; GAP_HANDLING_NONE stops the manager from moving items between
            // spans to close gaps.
            val layoutManager = StaggeredGridLayoutManager(2, LinearLayoutManager.VERTICAL)
            layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
            setLayoutManager(layoutManager)

            addItemDecoration(MarginDecoration(6))

            val adapter: BaseQuickAdapter<FindData, BaseViewHolder> =
                FindListAdapter(R.layout.item_time_line_find, ArrayList(), false)
            bindAdapter(adapter, activity)
            // The empty layout shows whenever the adapter holds no items.
            adapter.setEmptyView(R.layout.layout_empty_find)

            // Loads once at setup; onContentViewReady and onVisibleChanged also call
            // refreshWithType(101), so the list can be requested more than once when the fragment
            // first shows.
            refreshWithType(101)
        }
    }

    override fun onCreateContentView(): View? {
        mViewStub.setLayoutResource(R.layout.activity_list_time_line)
        val root = mViewStub.inflate()

        initRecyclerView()
        return root
    }

    override fun onVisibleChanged(visibility: Boolean, firstInvisible: Boolean) {
        super.onVisibleChanged(visibility, firstInvisible)
        // isPrepared keeps the lazy recyclerView lookup from running before the content view
        // exists.
        if (visibility && isPrepared()) {
            val token = UserSession.userToken
            // A null token compares false with true, so both null and empty tokens skip the
            // reload.
            if (token?.isNotEmpty() == true) {
                recyclerView.refreshWithType(101)
            }
        }
    }

    override fun onContentViewReady(content: View?) {
        super.onContentViewReady(content)
        // Runs together with the setup call and the visibility reload, so the first display can
        // request the list several times.
        recyclerView.refreshWithType(101)
    }

    override fun showFindList(refreshType: Int, findListData: FindListData) {
        showContent()
        // pager.last goes to the list as the marker for whether more pages remain.
        recyclerView.setData(refreshType, findListData.list, findListData.pager.last)
    }

    override fun showRankList(refreshType: Int, list: List<FindData>) {
        showContent()
        // The ranking has no pager, so a fixed 1 fills the slot where the paged list passes
        // pager.last.
        recyclerView.setData(refreshType, list, 1)
    }

    override fun onItemSelected(view: View?, data: FindData?, position: Int) {
        val intent = Intent(activity, FindDetailsActivity::class.java)
        // A null item puts a null extra, and the detail screen's getIntExtra then falls back to 0.
        intent.putExtra(AppConfig.arg1, data?.id)
        startActivity(intent)
    }

    override fun load(refreshType: Int, pageIndex: Int, other: String?) {
        // type 2 shows the ranking list
        if (type == 2) {
            // The ranking has one page; only the refresh type is passed.
            presenter.loadRankList(refreshType)
        } else {
            // The type, refresh type and page index chosen by the list are forwarded unchanged.
            presenter.loadFindList(type, refreshType, pageIndex)
        }
    }
}
