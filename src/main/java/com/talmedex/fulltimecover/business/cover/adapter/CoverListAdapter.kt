/*
 * Binds each cover thumbnail in a horizontal row, loading the cover URL center-cropped with a 3dp
 * corner radius. Each item's margins depend on its position, so the first and last thumbnails get
 * their own edge spacing. TemplateListAdapter creates one of these for each template row. Tapping
 * a thumbnail only shows a toast.
 */
package com.talmedex.fulltimecover.business.cover.adapter

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import app.util.DimenUtils
import app.util.ToastUtils

import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.cover.bean.CoverListData
import com.talmedex.fulltimecover.utils.CornerRadiusTransform
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixnetro.bjlib.picture.factory.StrategyFactory

/**
 * 封面列表适配器
 */
class CoverListAdapter(layoutResId: Int, list: List<CoverListData>?) :
    BaseQuickAdapter<CoverListData, BaseViewHolder>(layoutResId, list) {

    override fun convert(helper: BaseViewHolder, item: CoverListData) {
        val v = helper.getView<View>(R.id.iv_cover)
        StrategyFactory.forContext(mContext)
            .load(item.coverUrl)
            .centerCrop()
            .setTransforms(CornerRadiusTransform(DimenUtils.dp2px(3f)))
            .into(v as ImageView)
        // The cast only succeeds when iv_cover is the row's root view, because only then do its
        // layout params come from the RecyclerView.
        val params = v.layoutParams as RecyclerView.LayoutParams
        val position = helper.layoutPosition

        // The last-position test runs first, so a one-item list gets 12dp left and 10dp right
        // rather than the first-item 10dp left. Every branch sets all four margins because
        // recycled rows keep the ones they had before.
        if (position == itemCount - 1) {
            params.setMargins(DimenUtils.dp2px(12f), 0, DimenUtils.dp2px(10f), 0)
        } else if (position == 0) {
            params.setMargins(DimenUtils.dp2px(10f), 0, 0, 0)
        } else {
            params.setMargins(DimenUtils.dp2px(12f), 0, 0, 0)
        }
        v.layoutParams = params

        v.setOnClickListener { view -> openCoverEditor(view) }
    }

    private fun openCoverEditor(view: View){
        ToastUtils.showToast("进入封面编辑界面")
    }
}
