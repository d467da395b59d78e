package com.talmedex.fulltimecover.business.my.bean

/**
 * Display values for the profile header; counts are already text.
 */
data class UserData(
    //用户名称
    val userName : String,
    //用户头像地址
    val avatarUrl : String,
    //用户个性签名
    val introduction : String,
    //关注状态
    val isAttention : Boolean,
    val followState : Int,
    //作品
    val worksCount : String,
    //粉丝
    val fansCount : String,
    //收藏
    val collectionCount : String
)
