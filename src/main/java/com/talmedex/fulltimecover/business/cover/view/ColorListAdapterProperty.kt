/*
 * Exposes the activity's mColorListAdapter field as a mutable property reference bound to one
 * activity instance; get reads the field through the bound receiver and set writes to it.
 */
package com.talmedex.fulltimecover.business.cover.view

import com.talmedex.fulltimecover.business.cover.adapter.ColorListAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class ColorListAdapterProperty(activity: CoverStickerActivity): MutablePropertyReference0Impl(activity, CoverStickerActivity::class.java, "mColorListAdapter", "getMColorListAdapter()Lcom/talmedex/fulltimecover/business/cover/adapter/ColorListAdapter;", 0) {
    override fun get() = (receiver as CoverStickerActivity).mColorListAdapter
    /**
     * The value is cast to ColorListAdapter before it is stored, so a null or a value of any other
     * type throws.
     */
    override fun set(value: Any?) {
        (receiver as CoverStickerActivity).mColorListAdapter = value as com.talmedex.fulltimecover.business.cover.adapter.ColorListAdapter
    }
}
