/*
 * Lists texture thumbnails from drawable resource ids, loaded into iv_pic with the bitmap
 * transform. Convert casts each Any item to Number, so a non-number item throws
 * ClassCastException.
 */
package com.talmedex.fulltimecover.business.cover.adapter

import android.view.View
import android.widget.ImageView

import com.talmedex.fulltimecover.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixnetro.bjlib.picture.factory.StrategyFactory

//纹理列表適配器
class TextureListAdapter(layoutResId: Int, data: List<Any>) : BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

    protected fun convertTexture(viewHolder: BaseViewHolder, resId: Int) {
        StrategyFactory.forContext(mContext)
            .loadResource(resId)
            .setBitmapTransform()
            .into(viewHolder.getView<View>(R.id.iv_pic) as ImageView)
        // Registers iv_pic so that taps arrive through the base adapter's child-click callback
        // with the row position.
        viewHolder.addOnClickListener(R.id.iv_pic)
    }

    override fun convert(holder: BaseViewHolder, o: Any) {
        convertTexture(holder, (o as Number).toInt())
    }
}
