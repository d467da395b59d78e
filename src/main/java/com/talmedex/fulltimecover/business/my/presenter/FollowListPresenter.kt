/*
 * Loads paged following and fan lists for a user and follows or unfollows users from those lists.
 * Both list loads send the page as a parameter and pass position to both the callback and the
 * view, so each result is tied to the list slot that asked for it. toggleFollow reports back the
 * row position and the follow type it was called with.
 */
package com.talmedex.fulltimecover.business.my.presenter

import com.talmedex.fulltimecover.business.find.bean.RequestResultData
import com.talmedex.fulltimecover.business.find.bean.UserListData
import com.talmedex.fulltimecover.data.BaseResponseBean
import com.talmedex.fulltimecover.my.view.UserListView
import com.talmedex.fulltimecover.scope.ApiClient
import com.talmedex.fulltimecover.scope.JsonCallback
import com.ixnetro.bjlib.network.NetPresenter
import com.lzy.okgo.model.HttpParams

class FollowListPresenter : NetPresenter<UserListView>() {

    fun loadFollowing(position: Int, userId: Int, page: Int) {
        val params = HttpParams()
        params.put("page", page)
        ApiClient.get("/account/follows/$userId", params, this)
                .execute(object : JsonCallback<BaseResponseBean<UserListData>>(position, this) {
                    override fun onSuccess(bean: BaseResponseBean<UserListData>) {
                        view!!.showUserList(position, bean.data)
                    }
                })
    }

    fun loadFans(position: Int, userId: Int, page: Int) {
        val params = HttpParams()
        params.put("page", page)
        ApiClient.get("/account/fans/$userId", params, this)
                .execute(object : JsonCallback<BaseResponseBean<UserListData>>(position, this) {
                    override fun onSuccess(bean: BaseResponseBean<UserListData>) {
                        view!!.showUserList(position, bean.data)
                    }
                })
    }

    /**
     * A followType of 0 follows and any other value unfollows, e.g. followType 1 with userId 42
     * posts to /account/follow-cancel/42.
     */
    fun toggleFollow(userId: Int, position: Int, followType: Int) {
        val followUrl = if (followType == 0) {
            "/account/follow/"
        } else {
            "/account/follow-cancel/"
        }
        ApiClient.post(followUrl + userId, null, this).execute(object : JsonCallback<BaseResponseBean<RequestResultData>>(this, "操作中……") {
            override fun onSuccess(bean: BaseResponseBean<RequestResultData>) {
                // The view gets the same followType that chose the URL, not a newly computed
                // state.
                view!!.onFollowed(position, followType)
            }
        })

    }

}
