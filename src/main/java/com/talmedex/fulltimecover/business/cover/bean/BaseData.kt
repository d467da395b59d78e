/*
 * Generic response wrapper pairing a status code and message with a payload.
 */
package com.talmedex.fulltimecover.business.cover.bean

data class BaseData<T>(
    var code: Int,
    var message: String,
    var data: T
)
