/*
 * Holds one mutable integer, result, and no other data.
 */
package com.talmedex.fulltimecover.business.message.bean

data class MessageCountData (
    var result: Int
)
