/*
 * Holds the template groups, each of which pairs a title and an id with its list of covers.
 */
package com.talmedex.fulltimecover.business.cover.bean

data class CoverData(
    val templateListData: List<TemplateListData>
)
