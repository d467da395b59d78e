/*
 * Immutable value holding one message's title, content, time string, URL, id and two Boolean
 * flags.
 */
package com.talmedex.fulltimecover.business.find.bean

data class MessageDetail(
    val content: String,
    val id: Int,
    val isNew: Boolean,
    val tag: Boolean,
    val time: String,
    val title: String,
    val url: String
)
