/*
 * Holds one author's profile and counters. Only followStatus can be changed after creation.
 */
package com.talmedex.fulltimecover.business.find.bean

data class Author(
    val id: Int,
    val avatar: String,
    val collected_amount: Int,
    val explore_amount: Int,
    val fans_amount: Int,
    var followStatus: Int,
    val follows_amount: Int,
    val isAttention: Boolean,
    val username: String,
    val introduction:String,
    val active: Int

)
