/*
 * Shows covers in a three-column grid inside a lazily inflated fragment, and opens a sticker
 * screen for the tapped cover. The RefreshRecyclerView drives loading: on refresh or pull it calls
 * load, which asks CoverListPresenter for a page. The presenter answers through showMainCovers
 * with the rows and pager data, or through onCoverListError, which ends the loading state and
 * shows a toast.
 */
package com.talmedex.fulltimecover.business.cover.view

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.util.ToastUtils
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.base.CommonLazyFragment
import com.talmedex.fulltimecover.business.cover.adapter.MainCoverListAdapter
import com.talmedex.fulltimecover.business.cover.bean.CoverListData
import com.talmedex.fulltimecover.business.cover.bean.MainCoverData
import com.talmedex.fulltimecover.cover.presenter.CoverListPresenter
import com.talmedex.fulltimecover.cover.view.CoverListView
import com.talmedex.fulltimecover.widget.MarginDecoration
import com.ixnetro.bjlib.widget.PullListListener
import com.ixnetro.bjlib.widget.RefreshRecyclerView

class CoverFragment : CommonLazyFragment<CoverListPresenter>(), CoverListView, PullListListener<CoverListData> {

    companion object {
        fun createInstance(): CoverFragment {
            return CoverFragment()
        }
    }

    /**
     * The lazy delegate caches its first lookup, so it must not be read until the ViewStub content
     * is inflated into mView. That is why setupRecyclerView runs only after inflate.
     */
    private val refreshRecyclerView: RefreshRecyclerView<CoverListData> by lazy {
        mView.findViewById<RefreshRecyclerView<CoverListData>>(R.id.refresh_view)
    }

    override fun onCreateContentView(): View {
        // Inflate the content layout from the lazily loaded ViewStub
        mViewStub.layoutResource = R.layout.fragment_cover
        val mainView = mViewStub.inflate()
        setupRecyclerView()
        return mainView
    }

    override fun onContentViewReady(view: View) {
        super.onContentViewReady(view)
        // Requests the list with page type 101, the value that load later passes to the presenter.
        refreshRecyclerView.refreshWithType(101)
    }

    private fun setupRecyclerView() {
        refreshRecyclerView.apply {
            setEnableRefresh(true)
            setOnPullListActionListener(this@CoverFragment)
            setOnRefreshListener { refresh() }
            layoutManager = GridLayoutManager(activity, 3)
            addItemDecoration(MarginDecoration(8))
            // The adapter starts empty, and rows arrive only through setData in showMainCovers.
            bindAdapter(MainCoverListAdapter(R.layout.cover_item_main, arrayListOf()), activity)
            refreshWithType(101)
        }
    }

    override fun onCoverListError(code: Int, message: String) {
        refreshRecyclerView.finishLoading(code)
        ToastUtils.showToast(message)
    }

    override fun createPresenter(): CoverListPresenter {
        return CoverListPresenter()
    }

    /**
     * The keyword is ignored, so only the page type and page number reach the presenter.
     */
    override fun load(pageType: Int, page: Int, keyword: String?) {
        presenter.loadCoverList(pageType, page)
    }

    override fun onItemSelected(view: View?, data: CoverListData?, position: Int) {
        val intent = Intent(context, CoverStickerActivity::class.java)
        // When data is null, the id extra is null as well.
        intent.putExtra(AppConfig.arg1, data?.id)
        startActivity(intent)
    }

    override fun showMainCovers(pageType: Int, mainCoverData: MainCoverData) {
        hideLoading()
        // Rows go back under the same page type the request carried, with pager.last passed as the
        // view's last-page value.
        refreshRecyclerView.setData(pageType, mainCoverData.list, mainCoverData.pager.last)
    }
}
