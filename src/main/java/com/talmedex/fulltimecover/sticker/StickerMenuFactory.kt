/*
 * Supplies fixed resources for the sticker editor: the corner icons for a selected sticker, a
 * palette of hex text colors and the drawable ids of text background textures. Each call builds a
 * fresh list.
 */
package com.talmedex.fulltimecover.sticker

import android.content.Context
import androidx.core.content.ContextCompat
import app.util.AppContext
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.utils.EditorEvent
import com.xiaopo.flying.sticker.BitmapStickerIcon
import com.xiaopo.flying.sticker.DeleteIconEvent
import com.xiaopo.flying.sticker.ZoomIconEvent

object StickerMenuFactory {
    fun getMenuItems(context: Context): List<BitmapStickerIcon?> {
        // The icons load their drawables through the application context; the context argument
        // only reaches EditorEvent. Delete sits at the right bottom corner, rotate at the left top
        // and edit at the left bottom.
        val deleteIcon: BitmapStickerIcon? = BitmapStickerIcon(ContextCompat.getDrawable(
                AppContext.getContext(), R.drawable.ic_sticker_delete_normal), BitmapStickerIcon.RIGHT_BOTTOM)
        deleteIcon?.setIconEvent(DeleteIconEvent())
        val zoomIcon: BitmapStickerIcon? = BitmapStickerIcon(ContextCompat.getDrawable(
                AppContext.getContext(), R.drawable.ic_sticker_canvas_rotate_normal), BitmapStickerIcon.LEFT_TOP)
        zoomIcon?.setIconEvent(ZoomIconEvent())
        val editIcon: BitmapStickerIcon? = BitmapStickerIcon(ContextCompat.getDrawable(
                AppContext.getContext(), R.drawable.ic_sticker_edit_normal), BitmapStickerIcon.LEFT_BOTTOM)
        editIcon?.setIconEvent(EditorEvent(context))
        // The null at index 0 puts the delete, rotate and edit icons at indices 1 to 3, so this
        // order must be kept.
        return listOf(null, deleteIcon, zoomIcon, editIcon)
    }

    /**
     * The first entry is an empty string rather than a hex color; each of the other seventeen
     * entries is a #rrggbb value.
     */
    fun getColorPalette() = arrayListOf(
            "",
            "#ffffff", "#000000", "#555555",
            "#d254ba", "#e62f1a", "#b05492",
            "#8c0eaa", "#09db8b", "#08897f",
            "#0bad45", "#51d4e3", "#69befa",
            "#d8018b", "#5901fe", "#3301fe",
            "#ffff00", "#59ff00"
    )

    /**
     * Fifteen texture drawables in a fixed order, so positions in this list stay stable.
     */
    fun getTextureResIds(): List<Int> = arrayListOf(R.drawable.ic_font_text_bg_bounty, R.drawable.ic_font_text_bg_circle,
            R.drawable.ic_font_text_bg_circle2, R.drawable.ic_font_text_bg_convex_angle,
            R.drawable.ic_font_text_bg_emoji, R.drawable.ic_font_text_bg_float,
            R.drawable.ic_font_text_bg_height, R.drawable.ic_font_text_bg_hollow_convex,
            R.drawable.ic_font_text_bg_hollow_convex2, R.drawable.ic_font_text_bg_party,
            R.drawable.ic_font_text_bg_plan, R.drawable.ic_font_text_bg_short_height,
            R.drawable.ic_font_text_bg_stair, R.drawable.ic_font_text_bg_time, R.drawable.ic_font_text_bg_wide)
}
