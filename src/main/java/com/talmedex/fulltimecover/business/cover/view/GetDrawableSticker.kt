/*
 * A suspend wrapper that builds an image sticker from one template entry by delegating to
 * CoverStickerUtils.createSticker.
 */
package com.talmedex.fulltimecover.business.cover.view

import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.bean.Cover
import com.xiaopo.flying.sticker.utils.CoverStickerUtils

internal suspend fun getDrawableSticker(cover: Cover): DrawableSticker {

    return CoverStickerUtils.createSticker(cover)
}
