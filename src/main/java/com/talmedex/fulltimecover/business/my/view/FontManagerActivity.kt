/*
 * Shows the downloaded fonts as a vertical list and lets the user delete one after a confirmation
 * dialog. The list's first load calls load, which asks FontManagerPresenter for the list. The
 * presenter answers in showFonts, which shows the empty state or hands the list to the widget.
 * Deleting removes the font file from disk and then drops the row from the adapter's data; tapping
 * a row does nothing.
 */
package com.talmedex.fulltimecover.business.my.view

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.util.ToastUtils
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.CommonActivity
import com.talmedex.fulltimecover.business.cover.bean.DownLoadFont
import com.talmedex.fulltimecover.business.my.adapter.FontManagerListAdapter
import com.talmedex.fulltimecover.business.my.presenter.FontManagerPresenter
import com.talmedex.fulltimecover.my.view.FontView
import com.talmedex.fulltimecover.utils.DialogUtils
import com.talmedex.fulltimecover.widget.MarginDecoration
import com.ixnetro.bjlib.widget.PullListListener
import com.ixnetro.bjlib.widget.RefreshRecyclerView
import java.io.File

/**
 * describe:字体管理
 */
class FontManagerActivity : CommonActivity<FontManagerPresenter>(), FontView,
    PullListListener<DownLoadFont?> {
    /**
     * Found lazily in contentView on first use in initData.
     */
    private val mFontListRRV by lazy { contentView.findViewById<RefreshRecyclerView<DownLoadFont>>(
        R.id.font_list_rrv) }
    private val fontListAdapter = FontManagerListAdapter(
        R.layout.item_download_font,
        ArrayList()
    )

    override fun getLayoutId(): Int {
        return R.layout.activity_font_manager
    }

    override fun initData() {
        setToolbarTitle("已下载字体管理")
        with(mFontListRRV) {
            // Pull-to-refresh and load-more are both off, so refreshWithType below starts the only
            // load.
            setEnableRefresh(false)
            setEnableLoadMore(false)
            setOnPullListActionListener(this@FontManagerActivity)
            setOnRefreshListener { refresh() }
            layoutManager = LinearLayoutManager(this@FontManagerActivity)
            addItemDecoration(MarginDecoration(8))
            bindAdapter(fontListAdapter, this@FontManagerActivity)
            // Type 101 goes to load, which ignores it along with the page values.
            refreshWithType(101)
            fontListAdapter.setOnItemChildClickListener { adapter, _, position ->
                DialogUtils.showContentDialog(
                    this@FontManagerActivity,
                    "是否删除改字体", "取消", "确认",
                    object : DialogUtils.DialogButtonListener {
                        override fun onConfirm() {
                            showLoading("正在删除……")
                            // The position comes from the click. The file is deleted and the row
                            // removed only when the file exists; otherwise a failure toast shows
                            // and the list stays unchanged. Loading is shown and hidden within the
                            // same call because the deletion runs synchronously.
                            val font = fontListAdapter.getItem(position)
                            val file = File(font?.path ?: "")
                            if (file.exists()) {
                                file.delete()
                                adapter.data.removeAt(position)
                                // Redraws the whole list, so later rows move down by one position
                                // for the next click.
                                adapter.notifyDataSetChanged()
                            } else {
                                ToastUtils.showToast("删除失败")
                            }
                            hideLoading()
                        }

                        override fun onCancel() {

                        }
                    })
            }
        }
    }

    override fun load(refreshType: Int, pageIndex: Int, other: String) {
        // The list's first load and each refresh read the whole font list again.
        presenter.loadFontList()
    }

    override fun createPresenter(): FontManagerPresenter {
        return FontManagerPresenter()
    }

    override fun onItemSelected(itemView: View?, item: DownLoadFont?, position: Int) {

    }

    override fun showFonts(list: ArrayList<DownLoadFont>) {
        // A null or empty list shows the empty state; otherwise setData gets state 0 and the whole
        // list.
        if (list.isNullOrEmpty()) {
            showEmpty()
        } else {
            showContent()
            mFontListRRV.setData(0, list, 1)
        }
    }
}
