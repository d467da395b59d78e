/*
 * Receives a user list page that may be null, and a follow status update for one list position.
 */
package com.talmedex.fulltimecover.my.view

import com.talmedex.fulltimecover.business.find.bean.UserListData
import com.ixnetro.bjlib.network.NetView

interface UserListView : NetView {
    fun showUserList(index:Int, data:UserListData?)
    fun onFollowed(position: Int, followStatus: Int)
}
