/*
 * Receives work ranking data together with the caller's index from WorkRankPresenter.
 */
package com.talmedex.fulltimecover.rank.view

import com.talmedex.fulltimecover.business.rank.bean.WorkRankListData
import com.ixnetro.bjlib.network.NetView

interface WorkRankView: NetView {
    fun showWorkRank(index: Int, work: WorkRankListData)
}
