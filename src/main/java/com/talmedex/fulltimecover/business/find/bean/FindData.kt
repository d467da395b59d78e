/*
 * Mutable list entry: all properties are var, so fields such as like can be reassigned in place.
 */
package com.talmedex.fulltimecover.business.find.bean

data class FindData(
    var coverUrl: String,
    var id: Int,
    var collentionCount: Int,
    var like: Int,
    var content: String,
    var avatarUrl: String,
    var userName: String
)
