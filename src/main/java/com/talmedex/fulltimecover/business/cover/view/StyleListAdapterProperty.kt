/*
 * Exposes the activity's mStyleListAdapter field as a mutable property reference tied to one
 * activity; get reads the field through the bound receiver and set assigns it.
 */
package com.talmedex.fulltimecover.business.cover.view

import com.talmedex.fulltimecover.business.cover.adapter.StyleListAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class StyleListAdapterProperty(activity: CoverStickerActivity): MutablePropertyReference0Impl(activity, CoverStickerActivity::class.java, "mStyleListAdapter", "getMStyleListAdapter()Lcom/talmedex/fulltimecover/business/cover/adapter/StyleListAdapter;", 0) {
    override fun get() = (receiver as CoverStickerActivity).mStyleListAdapter
    /**
     * The value is cast to StyleListAdapter before it is stored, so null or a value of the wrong
     * type throws.
     */
    override fun set(value: Any?) {
        (receiver as CoverStickerActivity).mStyleListAdapter = value as com.talmedex.fulltimecover.business.cover.adapter.StyleListAdapter
    }
}
