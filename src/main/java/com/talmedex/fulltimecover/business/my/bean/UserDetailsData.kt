/*
 * Bundles one author, a mutable list of FindData entries and a Pager. The list can be appended to
 * in place and the pager reassigned, while userinfo stays fixed.
 */
package com.talmedex.fulltimecover.business.my.bean

import com.talmedex.fulltimecover.business.cover.bean.Pager
import com.talmedex.fulltimecover.business.find.bean.Author
import com.talmedex.fulltimecover.business.find.bean.FindData

data class UserDetailsData(
        /**
         * 用户信息
         */
        val userinfo: Author,
        /**
         * 作品列表
         */
        val list: MutableList<FindData>,
        /**
         * 页码
         */
        var pager: Pager
)
