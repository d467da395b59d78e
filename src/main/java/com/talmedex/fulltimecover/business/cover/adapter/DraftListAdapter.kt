/*
 * Shows a list of saved drafts in a BaseQuickAdapter, binding one DraftDataBean per item; convert
 * loads the draft's preview image and marks the delete view as clickable.
 */
package com.talmedex.fulltimecover.business.cover.adapter

import android.widget.ImageView

import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.my.bean.DraftDataBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixnetro.bjlib.picture.factory.StrategyFactory

class DraftListAdapter(layoutResId: Int, data: List<DraftDataBean>?) :
    BaseQuickAdapter<DraftDataBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: DraftDataBean) {
        // Loads showImg with disk-cache strategy 0 and no transformation into the item's image
        // view.
        StrategyFactory.forContext(mContext).load(item.showImg).setDiskCacheStrategy(0).dontTransform()
            .into(helper.getView<ImageView>(R.id.image))
        // Clicks on ll_delete go to the adapter's item-child click listener, not the whole-item
        // click.
        helper.addOnClickListener(R.id.ll_delete)
    }
}
