/*
 * Wraps one read-only Profile as the whole user data holder.
 */
package com.talmedex.fulltimecover.business.my.bean

data class MyUserData(
        /**
         * 个人信息
         */
        val profile: Profile
)
