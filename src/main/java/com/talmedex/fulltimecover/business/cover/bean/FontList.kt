/*
 * Pairs a list of fonts with a replaceable Pager that holds the paging counts for it.
 */
package com.talmedex.fulltimecover.business.cover.bean

data class FontList(val list: List<Font>,var pager: Pager)
