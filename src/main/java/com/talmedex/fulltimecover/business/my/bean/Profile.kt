/*
 * Holds one user's profile fields as mutable vars, so any holder can update counts or follow state
 * on the same instance. Counts are plain Ints, hasNew is an Int rather than a Boolean, and
 * canChange and isAttention are Booleans.
 */
package com.talmedex.fulltimecover.business.my.bean

data class Profile(
        /**
         * 用户头像地址
         */
        var avatar: String,
        //自定字段是否能删除
        var canChange : Boolean,
        /**
         * 收藏
         */
        var collected_amount: Int,
        /**
         * 评论
         */
        var comments: Int,
        /**
         * 作品
         */
        var explore_amount: Int,
        /**
         * 粉丝
         */
        var fans_amount: Int,

        var followStatus : Int,
        /**
         * 关注
         */
        var follows_amount: Int,
        /**
         * 是否有新消息
         */
        var hasNew: Int,
        /**
         * 用户id
         */
        var id: Int,

        //自定义字段，用于判断当前个人信息界面是否关注当前个人信息界面的用户
        var isAttention : Boolean,
        /**
         * 用户个性签名
         */
        var sign: String,
        /**
         * 用户名称
         */
        var username: String
)
