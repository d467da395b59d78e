package com.talmedex.fulltimecover.business.rank.bean

import com.talmedex.fulltimecover.business.cover.bean.Pager

/**
 * 作品排行榜数据类
 */
data class WorkRankListData(val list: ArrayList<WorkRankData>,
                            var pager: Pager)
