/*
 * Holds an integer code, a message and a timestamp string alongside a Data payload named data.
 */
package com.talmedex.fulltimecover.business.find.bean

data class RequestResultData(
    val code: Int,
    val `data`: Data,
    val message: String,
    val timestamp: String
)
