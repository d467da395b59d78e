/*
 * Receives UserListData together with the caller's index from UserListPresenter.
 */
package com.talmedex.fulltimecover.rank.view

import com.talmedex.fulltimecover.business.find.bean.UserListData
import com.ixnetro.bjlib.network.NetView

interface UserView : NetView {
    fun showUsers(index:Int, userList: UserListData)
}
