/*
 * Binds the mFontAdapter field of one CoverStickerActivity as a mutable property reference; get
 * and set both reach the field through the stored receiver.
 */
package com.talmedex.fulltimecover.business.cover.view

import com.talmedex.fulltimecover.business.cover.adapter.FontAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class FontAdapterProperty(activity: CoverStickerActivity): MutablePropertyReference0Impl(activity, CoverStickerActivity::class.java, "mFontAdapter", "getMFontAdapter()Lcom/talmedex/fulltimecover/business/cover/adapter/FontAdapter;", 0) {
    override fun get() = (receiver as CoverStickerActivity).mFontAdapter
    /**
     * The cast to FontAdapter means that null, or a value of any other type, throws instead of
     * being assigned.
     */
    override fun set(value: Any?) {
        (receiver as CoverStickerActivity).mFontAdapter = value as com.talmedex.fulltimecover.business.cover.adapter.FontAdapter
    }
}
