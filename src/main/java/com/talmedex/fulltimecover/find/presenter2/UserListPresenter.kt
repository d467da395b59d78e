package com.talmedex.fulltimecover.find.presenter2

import app.util.ResponseUtils
import com.talmedex.fulltimecover.business.find.bean.UserListData
import com.talmedex.fulltimecover.find.view2.UserView
import com.ixnetro.bjlib.network.NetPresenter

class UserListPresenter : NetPresenter<UserView>() {
    fun loadUsers(index: Int, page: Int, size :Int) {
        // Loaded from a bundled asset, so page and size have no effect on the result.
        var userList = ResponseUtils.readJsonAsset("UserList.json", UserListData::class.java)
        view.showUsers(index, userList)
    }
}
