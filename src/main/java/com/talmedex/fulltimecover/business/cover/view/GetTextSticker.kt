/*
 * A suspend wrapper that turns one template entry into a text sticker through
 * CoverStickerUtils.createTextSticker.
 */
package com.talmedex.fulltimecover.business.cover.view

import com.xiaopo.flying.sticker.TextSticker
import com.xiaopo.flying.sticker.bean.Cover
import com.xiaopo.flying.sticker.utils.CoverStickerUtils

internal suspend fun getTextSticker(cover: Cover): TextSticker {

    return CoverStickerUtils.createTextSticker(cover)
}
