/*
 * Pairs one page of comments with its paging state. The pager can be reassigned.
 */
package com.talmedex.fulltimecover.business.find.bean

import com.talmedex.fulltimecover.business.cover.bean.Pager

data class CommentData(val list: List<CommentListData>, var pager: Pager)
