/*
 * Pairs an Author value with a Detail value; both are non-null val properties.
 */
package com.talmedex.fulltimecover.business.find.bean

data class FindDetailsData(
    val author: Author,
    val detail: Detail
)
