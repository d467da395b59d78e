/*
 * Describes one cover by its image URL, numeric id and a changeable flag that marks it as new.
 */
package com.talmedex.fulltimecover.business.cover.bean

data class CoverListData(var coverUrl: String, var id: Int, var isNew: Boolean)
