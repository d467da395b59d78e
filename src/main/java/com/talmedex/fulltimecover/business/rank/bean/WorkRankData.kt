package com.talmedex.fulltimecover.business.rank.bean

/**
 * 作品排行数据类
 */
data class WorkRankData(val collectionCount: Int,
                        val id: Int,
                        val workCoverUrl: String,
                        val username: String,
                        val authorSaid: String,
                        val isCollection: Boolean)
