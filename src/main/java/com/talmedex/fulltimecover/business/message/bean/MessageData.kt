/*
 * Holds one message row; isNew is mutable so taps can clear it in place.
 */
package com.talmedex.fulltimecover.business.message.bean

data class MessageData(
    var title: String,
    var time: String,
    var bottomStr: String,
    var isNew: Boolean,
    var url: String,
    var id: Int,
    var tag:Int
)
