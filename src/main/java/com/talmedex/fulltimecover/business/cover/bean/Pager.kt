/*
 * Holds the paging figures last, per and total as mutable integers, and FontList, ImageList and
 * MainCoverData each share it.
 */
package com.talmedex.fulltimecover.business.cover.bean

data class Pager(var last: Int, var per: Int, var total: Int)
