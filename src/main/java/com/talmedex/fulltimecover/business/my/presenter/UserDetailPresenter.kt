/*
 * Loads one user's paged details and follows or unfollows that user. The details request is a POST
 * with page as a parameter, and it returns its data to the view under the caller's position. On
 * success, toggleFollow echoes its follow flag back to the view.
 */
package com.talmedex.fulltimecover.business.my.presenter

import com.talmedex.fulltimecover.business.find.bean.RequestResultData
import com.talmedex.fulltimecover.business.my.bean.UserDetailsData
import com.talmedex.fulltimecover.data.BaseResponseBean
import com.talmedex.fulltimecover.my.view.UserDetailsView
import com.talmedex.fulltimecover.scope.ApiClient
import com.talmedex.fulltimecover.scope.JsonCallback
import com.ixnetro.bjlib.network.NetPresenter
import com.lzy.okgo.model.HttpParams

class UserDetailPresenter: NetPresenter<UserDetailsView>() {

    fun loadUserDetails(position: Int, id: Int, page: Int) {
        val params = HttpParams()
        params.put("page", page)
        ApiClient.post("/account/infos/$id", params, this)
                .execute(object : JsonCallback<BaseResponseBean<UserDetailsData>>(position, this) {
                    override fun onSuccess(bean: BaseResponseBean<UserDetailsData>) {
                        view!!.showUserDetails(position, bean.data)
                    }
                })
    }

    fun toggleFollow(follow: Boolean, userId: Int) {
        // true posts to /account/follow/ plus the id and false posts to /account/follow-cancel/,
        // e.g. userId 7 with false gives /account/follow-cancel/7.
        val followUrl = if(follow){
            "/account/follow/"
        }else{
            "/account/follow-cancel/"
        }
        ApiClient.post(followUrl + userId, null, this).execute(object: JsonCallback<BaseResponseBean<RequestResultData>>(this, "操作中……"){
            override fun onSuccess(bean: BaseResponseBean<RequestResultData>) {
                view!!.onFollowChanged(follow)
            }
        })

    }

}
