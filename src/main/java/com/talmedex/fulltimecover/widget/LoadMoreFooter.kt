package com.talmedex.fulltimecover.widget

import com.chad.library.adapter.base.loadmore.LoadMoreView
import com.talmedex.fulltimecover.R

/**
 * Footer shown by list adapters while the next page loads, when it failed, and at the end.
 */
class LoadMoreFooter : LoadMoreView() {
    override fun getLayoutId() = R.layout.layout_load_more_footer

    override fun getLoadingViewId() = R.id.load_more_loading_view

    override fun getLoadFailViewId() = R.id.load_more_load_fail_view

    override fun getLoadEndViewId() = R.id.load_more_load_end_view
}
