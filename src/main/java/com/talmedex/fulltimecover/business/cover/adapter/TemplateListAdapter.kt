/*
 * Binds each template section: a title, a view-more link that shows a toast, and a nested
 * horizontal RecyclerView that lists the section's covers through a new CoverListAdapter.
 */
package com.talmedex.fulltimecover.business.cover.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.util.ToastUtils

import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.cover.bean.TemplateListData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 模板列表适配器
 */
class TemplateListAdapter protected constructor() : BaseQuickAdapter<TemplateListData, BaseViewHolder>(0) {

    override fun convert(helper: BaseViewHolder, item: TemplateListData) {
        helper.setText(R.id.tv_title, item.templateTitle)
        helper.getView<TextView>(R.id.tv_view_more).setOnClickListener { view -> onViewMoreClick(view) }

        //绑定列表
        val coverRecyclerView = helper.getView<RecyclerView>(R.id.rv_cover_list)
        // A new LinearLayoutManager is made on each bind because a layout manager already attached
        // to one RecyclerView cannot be given to another. A recycled row simply replaces its old
        // manager and adapter.
        val layoutManager = LinearLayoutManager(mContext)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        coverRecyclerView.layoutManager = layoutManager
        val adapter = CoverListAdapter(R.layout.item_list_cover, item.coverListData)
        coverRecyclerView.adapter = adapter
    }

    private fun onViewMoreClick(view: View) {
        ToastUtils.showToast("查看更多")
    }
}
