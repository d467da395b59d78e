/*
 * Lists text background choices as drawable resource ids. Each item is cast to Number and its Int
 * value is loaded into iv_text_background, so a non-number item throws ClassCastException.
 */
package com.talmedex.fulltimecover.business.cover.adapter

import android.view.View
import android.widget.ImageView

import com.talmedex.fulltimecover.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixnetro.bjlib.picture.factory.StrategyFactory

//设置图文字背景列表
class TextBackGroundAdapter protected constructor() : BaseQuickAdapter<Any, BaseViewHolder>(0) {

    override fun convert(holder: BaseViewHolder, o: Any) {
        convertBackground(holder, (o as Number).toInt())
    }

    /**
     * Unlike the effect and texture lists, this adapter registers no child click target.
     */
    protected fun convertBackground(viewHolder: BaseViewHolder, resId: Int) {
        StrategyFactory.forContext(mContext)
            .loadResource(resId).into(viewHolder.getView<View>(R.id.iv_text_background) as ImageView)
    }
}
