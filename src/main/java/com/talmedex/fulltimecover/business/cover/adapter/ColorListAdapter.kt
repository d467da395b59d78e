/*
 * Binds each color swatch from a string: an empty string shows the add-color icon, the transparent
 * marker shows its own icon, and any other value is parsed as a color and drawn as a white-ringed
 * oval.
 */
package com.talmedex.fulltimecover.business.cover.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView

import com.talmedex.fulltimecover.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 颜色列表适配器
 */
class ColorListAdapter(layoutResId: Int, list: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, list) {
    override fun convert(helper: BaseViewHolder, item: String) {
        val colorView = helper.getView<ImageView>(R.id.v_color)

        // The swatch is registered as a child click target, so taps arrive through the base
        // adapter's child-click callback with the row position.
        helper.addOnClickListener(R.id.v_color)
        if (item.isEmpty()) {
            colorView.setBackgroundResource(R.mipmap.ic_add_color)
        } else {
            if (item == "透明") {
                colorView.setBackgroundResource(R.mipmap.ic_transparent)
            } else {
                val drawable = GradientDrawable()
                drawable.shape = GradientDrawable.OVAL
                drawable.setStroke(1, Color.parseColor("#ffffff"))
                // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
                // IllegalArgumentException for text it cannot parse.
                drawable.setColor(Color.parseColor(item))
                colorView.background = drawable
            }
        }
    }
}
