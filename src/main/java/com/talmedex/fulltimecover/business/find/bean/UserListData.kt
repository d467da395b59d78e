package com.talmedex.fulltimecover.business.find.bean

import com.talmedex.fulltimecover.business.cover.bean.Pager

/**
 * 用户列表
 */
data class UserListData(val list: ArrayList<Author>, var pager: Pager)
