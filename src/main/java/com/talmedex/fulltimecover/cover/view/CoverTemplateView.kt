/*
 * Callbacks through which a cover editor receives a template, a page of images keyed by tag, and a
 * font list; CoverTemplatePresenter calls them on success.
 */
package com.talmedex.fulltimecover.cover.view

import com.talmedex.fulltimecover.business.cover.bean.FontList
import com.talmedex.fulltimecover.business.cover.bean.ImageList
import com.ixnetro.bjlib.network.NetView
import com.xiaopo.flying.sticker.bean.CoverTemplateBean

interface CoverTemplateView : NetView {
    fun showTemplateData(coverTemplate: CoverTemplateBean)

    fun showImageList(tag: Int, imageList: ImageList)

    fun showFontList(fontList: FontList)
}
