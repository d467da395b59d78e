/*
 * One comment-list entry; its tag decides the phrase, image and text MessageCommentListAdapter
 * shows.
 */
package com.talmedex.fulltimecover.business.message.bean

data class MessageCommentData (
    var username: String,
    var time: String,
    var avatar: String,
    var content: String,
    var tag: Int,
    var worksurl: String,
    var id: Int,
    var authorsaid: String,
    var oldcomment: String
)
