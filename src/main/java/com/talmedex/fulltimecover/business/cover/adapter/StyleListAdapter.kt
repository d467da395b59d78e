/*
 * Binds the text-style toggles of a text sticker editor. Each row's icon and checked state are
 * read from the shared TextSticker passed to setTextSticker. When the user toggles a row, the
 * row's style label and its new state go to the StyleCheckListener. setTextSticker does not
 * refresh bound rows, so the caller must rebind them, for example with notifyDataSetChanged,
 * before they show the new sticker. With no sticker set, bold, italic and underline show unchecked
 * and alignment shows left.
 */
package com.talmedex.fulltimecover.business.cover.adapter

import android.text.Layout
import android.widget.CheckBox
import android.widget.CompoundButton

import com.talmedex.fulltimecover.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.xiaopo.flying.sticker.TextSticker

/**
 * 风格列表适配器
 */
class StyleListAdapter(layoutResId: Int, list: MutableList<String>?) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, list) {
    /**
     * Null until setTextSticker is called; convert reads it on every bind.
     */
    private var textSticker: TextSticker? = null

    private var styleCheckListener: StyleCheckListener? = null

    override fun convert(helper: BaseViewHolder, item: String) {
        val ibStyle = helper.getView<CheckBox>(R.id.iv_style)
        // A recycled row still holds its old item's listener; it is dropped before isChecked is set.
        ibStyle.setOnCheckedChangeListener(null)

        // A label other than these five gets no new icon and keeps whatever the recycled row last
        // showed.
        when (item) {
            "更多" -> ibStyle.setBackgroundResource(R.mipmap.ic_more)
            "加粗" -> {
                ibStyle.setBackgroundResource(R.drawable.selector_text_style_bold)
                val isBold = textSticker?.textPaint?.isFakeBoldText ?: false
                ibStyle.isChecked = isBold
            }
            "对齐" -> {
                // ALIGN_OPPOSITE maps to the right-align icon; ALIGN_NORMAL, a null sticker or a
                // null alignment all fall through to the left icon.
                val alignIcon = when(textSticker?.alignment){
                    Layout.Alignment.ALIGN_CENTER -> R.mipmap.ic_text_align_center
                    Layout.Alignment.ALIGN_OPPOSITE -> R.mipmap.ic_text_align_right
                    else -> R.mipmap.ic_text_align_left
                }
                ibStyle.setBackgroundResource(alignIcon)
            }
            "斜体" -> {
                ibStyle.setBackgroundResource(R.drawable.selector_text_style_italic)
                // A null sticker counts as no skew, so italic shows unchecked; any nonzero skew
                // shows checked.
                val skewX = textSticker?.textPaint?.textSkewX ?: 0f
                ibStyle.isChecked = !(skewX == 0f)
            }
            "下划线" -> {
                ibStyle.setBackgroundResource(R.drawable.selector_text_style_underline)
                val isUnderline = textSticker?.textPaint?.isUnderlineText ?: false
                ibStyle.isChecked = isUnderline
            }
        }

        // The listener is set after isChecked, so the programmatic check above reaches no
        // listener; setting isChecked later would fire it.
        ibStyle.setOnCheckedChangeListener { buttonView, isChecked -> notifyStyleChecked(item, buttonView, isChecked) }

    }

    private fun notifyStyleChecked(item: String, buttonView: CompoundButton, isChecked: Boolean) {
        // The listener is looked up when a toggle happens, so a listener set after rows were bound
        // still receives their changes. With no listener set, the toggle is ignored.
        getStyleCheckListener()?.onStyleChecked(item, isChecked)
    }

    fun getStyleCheckListener(): StyleCheckListener? {
        return styleCheckListener
    }

    fun setStyleCheckListener(styleCheckListener: StyleCheckListener) {
        this.styleCheckListener = styleCheckListener
    }

    fun setTextSticker(textSticker: TextSticker) {
        this.textSticker = textSticker
    }

    interface StyleCheckListener {
        fun onStyleChecked(style: String, isChecked: Boolean)
    }
}
