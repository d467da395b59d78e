/*
 * Immutable holder of four required strings, with data-class equality and copy.
 */
package com.talmedex.fulltimecover.business.find.bean

data class Url(
    val distribute: String,
    val ali: String,
    val juejin: String,
    val toutiao: String
)
