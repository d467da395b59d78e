/*
 * Builds the list of downloaded fonts from the font folder and hands it to the view in one
 * synchronous call on the calling thread.
 */
package com.talmedex.fulltimecover.business.my.presenter

import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.business.cover.bean.DownLoadFont
import com.talmedex.fulltimecover.my.view.FontView
import com.talmedex.fulltimecover.utils.FontManager
import com.ixnetro.bjlib.network.NetPresenter
import java.io.File

class FontManagerPresenter : NetPresenter<FontView>() {
    fun loadFontList() {
        // Only top-level files of the font folder that load as a typeface are listed
        val downLoadFonts = File(AppConfig.fontDir)
            .walk()
            .maxDepth(1)
            .filter { it.isFile }
            .filter { FontManager.loadTypeface(it.name) != null }
            .mapTo(ArrayList()) {
                // Each file's typeface is loaded a second time here, after the filter, and the
                // size text is formatSize's result with " MB" appended.
                DownLoadFont(it.name, FontManager.loadTypeface(it.name)!!, it.path, FontManager.formatSize(it.length()) + " MB")
            }

        view!!.showFonts(downLoadFonts)
    }
}
