/*
 * Wraps a read-only list of FindData entries under the property name explores.
 */
package com.talmedex.fulltimecover.business.find.bean

data class RankListData(
    val explores: List<FindData>
)
