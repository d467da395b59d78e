/*
 * Holds three tag strings as one immutable value with generated equality.
 */
package com.talmedex.fulltimecover.data

data class JPushBean(
    val tag1: String,
    val tag2: String,
    val tag3: String,
)
