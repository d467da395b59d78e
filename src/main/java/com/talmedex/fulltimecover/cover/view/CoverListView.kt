/*
 * Callbacks through which a cover list screen receives a page of covers or a failure, each keyed
 * by tag.
 */
package com.talmedex.fulltimecover.cover.view

import com.talmedex.fulltimecover.business.cover.bean.MainCoverData
import com.ixnetro.bjlib.network.NetView

interface CoverListView : NetView {
    fun showMainCovers(tag: Int, mainCoverData: MainCoverData)

    fun onCoverListError(tag: Int, msg: String)
}
