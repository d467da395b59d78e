/*
 * Holds a read-only list of FindData plus a Pager; only pager can be reassigned.
 */
package com.talmedex.fulltimecover.business.find.bean

import com.talmedex.fulltimecover.business.cover.bean.Pager

data class FindListData(
    val list: List<FindData>,
    var pager: Pager
)
