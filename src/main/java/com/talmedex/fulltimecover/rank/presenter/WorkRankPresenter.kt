/*
 * Reads WorkRankList.json through ResponseUtils.readJsonAsset into WorkRankListData and passes it,
 * with the caller's index, to WorkRankView.
 */
package com.talmedex.fulltimecover.rank.presenter

import app.util.ResponseUtils
import com.talmedex.fulltimecover.business.rank.bean.WorkRankListData
import com.talmedex.fulltimecover.rank.view.WorkRankView
import com.ixnetro.bjlib.network.NetPresenter

/**
 * 作品排行榜
 */
class WorkRankPresenter : NetPresenter<WorkRankView>() {
    /**
     * The result is delivered synchronously, before this method returns.
     */
    fun loadWorkRank(index: Int, page: Int, size :Int) {
        var workRank = ResponseUtils.readJsonAsset("WorkRankList.json", WorkRankListData::class.java)
        view.showWorkRank(index, workRank)
    }
}
