package com.talmedex.fulltimecover.sticker

import com.xiaopo.flying.sticker.TextSticker
import com.xiaopo.flying.sticker.bean.Cover
import com.xiaopo.flying.sticker.bean.TextType
import com.xiaopo.flying.sticker.d
import com.xiaopo.flying.sticker.utils.b_2

object CoverStickerFactory {
    /**
     * Both points at -999 serve as a shared placement value for new stickers; type 1 marks an
     * image cover.
     */
    fun createImageSticker(imagUrl: String): d {
        return b_2.a(Cover(pointList = listOf(-999f, -999f), resource = imagUrl, type = 1))
    }

    /**
     * New text stickers start red at size 24 with placeholder text; type 0 marks text.
     */
    fun createTextSticker(): TextSticker {
        val textType = TextType(color = "#ff0000", textSize = 24f)
        return b_2.c(Cover(text = "请输入文字",
            pointList = listOf(-999f, -999f),
            textType = textType,
            type = 0))
    }
}
