/*
 * Reads UserList.json through ResponseUtils.readJsonAsset into UserListData and passes it, with
 * the caller's index, to UserView within the same call.
 */
package com.talmedex.fulltimecover.rank.presenter

import app.util.ResponseUtils
import com.talmedex.fulltimecover.business.find.bean.UserListData
import com.talmedex.fulltimecover.rank.view.UserView
import com.ixnetro.bjlib.network.NetPresenter

class UserListPresenter : NetPresenter<UserView>() {
    fun loadUsers(index: Int, page: Int, size :Int) {
        var userList = ResponseUtils.readJsonAsset("UserList.json", UserListData::class.java)
        view.showUsers(index, userList)
    }
}
