/*
 * Builds default stickers for the cover editor by filling a Cover bean and passing it to
 * CoverStickerUtils. Image stickers get a URL and type 1. Text stickers get type 0, red text at
 * 24f and a preset Chinese prompt string. Both kinds start at the same fixed coordinate pair.
 */
package com.talmedex.fulltimecover.sticker

import com.xiaopo.flying.sticker.TextSticker
import com.xiaopo.flying.sticker.bean.Cover
import com.xiaopo.flying.sticker.bean.TextType
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.utils.CoverStickerUtils

object CoverStickerFactory {
    fun createImageSticker(imagUrl: String): DrawableSticker {
        return CoverStickerUtils.createSticker(Cover(coordinate = mutableListOf(-999f, -999f), imgUrl = imagUrl, type = 1))
    }

    fun createTextSticker(): TextSticker {
        val textType = TextType(color = "#ff0000", textSize = 24f)
        return CoverStickerUtils.createTextSticker(Cover(content = "请输入文字",
            coordinate = mutableListOf(-999f, -999f),
            textType = textType,
            type = 0))
    }
}
