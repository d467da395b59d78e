/*
 * Shows effect thumbnails from drawable resource ids. The list holds Any, so convert casts each
 * item to Number and passes on its Int value; a non-number item throws ClassCastException.
 */
package com.talmedex.fulltimecover.business.cover.adapter

import android.view.View
import android.widget.ImageView

import com.talmedex.fulltimecover.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixnetro.bjlib.picture.factory.StrategyFactory

//特效列表適配器
class SpecialListAdapter protected constructor() : BaseQuickAdapter<Any, BaseViewHolder>(0) {

    override fun convert(holder: BaseViewHolder, o: Any) {
        convertImage(holder, (o as Number).toInt())
    }

    protected fun convertImage(viewHolder: BaseViewHolder, resId: Int) {
        StrategyFactory.forContext(mContext)
            .loadResource(resId)
            .setBitmapTransform()
            .into(viewHolder.getView<View>(R.id.iv_pic) as ImageView)
        // Taps on the thumbnail are reported through the base adapter's child-click callback.
        viewHolder.addOnClickListener(R.id.iv_pic)
    }
}
