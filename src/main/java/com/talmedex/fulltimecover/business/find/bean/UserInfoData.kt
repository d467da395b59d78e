package com.talmedex.fulltimecover.business.find.bean

/**
 * 用户信息
 */
data class UserInfoData(val name: String)
