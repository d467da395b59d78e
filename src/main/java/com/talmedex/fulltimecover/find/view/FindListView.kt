/*
 * Callbacks through which an explore screen receives a page of posts or the weekly rank entries,
 * keyed by request tag.
 */
package com.talmedex.fulltimecover.find.view

import com.talmedex.fulltimecover.business.find.bean.FindData
import com.talmedex.fulltimecover.business.find.bean.FindListData
import com.ixnetro.bjlib.network.NetView

interface FindListView : NetView {
    fun showFindList(tag: Int, findListData: FindListData)

    fun showRankList(tag: Int, explores: List<FindData>)
}
