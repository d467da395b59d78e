/*
 * Immutable value with one item's content, cover URL, template, time string, collentionCount and
 * two Boolean flags.
 */
package com.talmedex.fulltimecover.business.find.bean

data class Detail(
    val collentionCount: Int,
    val content: String,
    val coverUrl: String,
    val id: Int,
    val isAttention: Boolean,
    val isCollection: Boolean,
    val template: String,
    val time: String
)
