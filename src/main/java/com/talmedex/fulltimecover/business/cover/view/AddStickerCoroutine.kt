/*
 * Rebuilds a cover template on the activity. Each template entry becomes a text sticker or an
 * image sticker, all of them are placed on the StickerView in template order, and then the
 * background image is loaded with a TemplateLoadListener that ends the loading state.
 */
package com.talmedex.fulltimecover.business.cover.view

import com.talmedex.fulltimecover.R
import com.xiaopo.flying.sticker.Sticker
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.bean.Cover
import com.xiaopo.flying.sticker.bean.CoverTemplateBean

internal suspend fun CoverStickerActivity.addStickers(coverJson: CoverTemplateBean) {

    val contexts = mutableListOf<Sticker>()
    // Type 0 gives a text sticker and any other type gives an image sticker, so cover = [type 0,
    // type 2] ends as [text, image]. Inserting at index always appends, because indexes arrive as
    // 0, 1, 2 and each one equals the current list size.
    coverJson.cover.forEachIndexed { index: Int, cover: Cover ->

        if (cover.type == 0)
            contexts.add(index, loadTextSticker(cover, index))
        else
            contexts.add(index, loadDrawableSticker(cover, index))
    }

    // Stickers are placed only after every entry has been built, so if building any entry throws,
    // none of them is added to the view.
    contexts.forEach {
        findViewById<StickerView>(R.id.mStickerView).addStickerAsPlaced(it)
    }

    // The background loads last, and its listener is the step that dismisses the loading dialog
    // for the whole template.
    val imageUrl = coverJson.background.url
    findViewById<StickerView>(R.id.mStickerView).setBackgroundImage(this, imageUrl, TemplateLoadListener(this, imageUrl))
}
