/*
 * Holds one comment's fields, all mutable. The adapter hides the reply view when reply is blank.
 */
package com.talmedex.fulltimecover.business.find.bean

data class CommentListData(
        var avatar: String,
        var uid: Int,
        var name: String,
        var time: String,
        var pid:Int,
        var like: Int,
        var content: String,
        var reply: String

)
