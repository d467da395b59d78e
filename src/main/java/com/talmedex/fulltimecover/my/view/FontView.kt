/*
 * Receives a list of downloadable fonts, as DownLoadFont items, for display.
 */
package com.talmedex.fulltimecover.my.view

import com.talmedex.fulltimecover.business.cover.bean.DownLoadFont
import com.ixnetro.bjlib.network.NetView

interface FontView : NetView {
    fun showFonts(fonts: ArrayList<DownLoadFont>)
}
