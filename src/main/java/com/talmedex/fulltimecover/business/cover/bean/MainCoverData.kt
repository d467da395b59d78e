/*
 * Pairs a list of covers with a replaceable Pager that holds the paging numbers for it.
 */
package com.talmedex.fulltimecover.business.cover.bean

data class MainCoverData(val list: List<CoverListData>,var pager: Pager)
