/*
 * Exposes the activity's mTextureListAdapter field as a mutable property reference bound to a
 * single activity; get reads the field through the bound receiver and set writes to it.
 */
package com.talmedex.fulltimecover.business.cover.view

import com.talmedex.fulltimecover.business.cover.adapter.TextureListAdapter
import kotlin.jvm.internal.MutablePropertyReference0Impl

internal class TextureListAdapterProperty(activity: CoverStickerActivity): MutablePropertyReference0Impl(activity, CoverStickerActivity::class.java, "mTextureListAdapter", "getMTextureListAdapter()Lcom/talmedex/fulltimecover/business/cover/adapter/TextureListAdapter;", 0) {
    override fun get() = (receiver as CoverStickerActivity).mTextureListAdapter
    /**
     * The incoming value is cast to TextureListAdapter before it is stored, so null or a value of
     * any other type throws.
     */
    override fun set(value: Any?) {
        (receiver as CoverStickerActivity).mTextureListAdapter = value as com.talmedex.fulltimecover.business.cover.adapter.TextureListAdapter
    }
}
