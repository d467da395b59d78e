package com.talmedex.fulltimecover.find.presenter2

import app.util.ResponseUtils
import com.talmedex.fulltimecover.business.rank.bean.WorkRankListData
import com.talmedex.fulltimecover.find.view2.WorkRankView
import com.ixnetro.bjlib.network.NetPresenter

/**
 * 作品排行榜
 */
class WorkRankPresenter : NetPresenter<WorkRankView>() {
    fun loadWorkRank(index: Int, page: Int, size :Int) {
        // Loaded from a bundled asset, so page and size have no effect on the result.
        var workRank = ResponseUtils.readJsonAsset("WorkRankList.json", WorkRankListData::class.java)
        view.showWorkRank(index, workRank)
    }
}
