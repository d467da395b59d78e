/*
 * Groups covers under one template title and id, and CoverData holds a list of these groups.
 */
package com.talmedex.fulltimecover.business.cover.bean

data class TemplateListData(
    val templateTitle: String,
    val id: Int,
    val coverListData: List<CoverListData>
)
