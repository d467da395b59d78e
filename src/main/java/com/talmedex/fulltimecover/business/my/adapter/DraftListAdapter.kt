/*
 * Binds each DraftDataBean to a draft card. It loads the item's showImg into the image view,
 * registers the delete button for child clicks, and sets delete visibility and card elevation from
 * the displayMode passed at construction.
 */
package com.talmedex.fulltimecover.business.my.adapter

import androidx.cardview.widget.CardView
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.my.bean.DraftDataBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixnetro.bjlib.picture.factory.StrategyFactory

/**
 * displayMode decides the delete button and card shadow: 0 shows delete, any other value hides it,
 * and 2 also removes elevation.
 */
class DraftListAdapter(layoutResId: Int,
                       dataList: List<DraftDataBean>?,
                       private var displayMode : Int) :
    BaseQuickAdapter<DraftDataBean, BaseViewHolder>(layoutResId,dataList) {
    override fun convert(helper: BaseViewHolder, item: DraftDataBean) {
        StrategyFactory.forContext(mContext)
            .load(item.showImg)
            .setDiskCacheStrategy(0)
            .dontTransform()
            .into(helper.getView(R.id.iv_draft_image))
        // Routes taps on the delete button to the adapter's child-click listener, so the host
        // receives them together with the item position.
        helper.addOnClickListener(R.id.delete_draft)
        helper.setGone(R.id.delete_draft, displayMode == 0)
        val cardView = helper.getView<CardView>(R.id.cardView)
        // Elevation is only ever lowered here and never set back, so mode 2 relies on every card
        // bound by this adapter sharing that mode.
        if (displayMode == 2) {
            cardView.cardElevation = 0f
        }
    }
}
