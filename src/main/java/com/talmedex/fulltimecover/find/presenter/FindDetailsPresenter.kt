/*
 * Loads the details of one explore post and toggles either the post's collected state or the
 * follow state of an account. Each outcome is reported to a FindDetailsView. Both toggles have the
 * same shape: pick a path by the boolean, append the id, post, and echo the requested state to the
 * view on success.
 */
package com.talmedex.fulltimecover.find.presenter

import com.talmedex.fulltimecover.business.find.bean.FindDetailsData
import com.talmedex.fulltimecover.business.find.bean.RequestResultData
import com.talmedex.fulltimecover.data.BaseResponseBean
import com.talmedex.fulltimecover.find.view.FindDetailsView
import com.talmedex.fulltimecover.scope.ApiClient
import com.talmedex.fulltimecover.scope.JsonCallback
import com.ixnetro.bjlib.network.NetPresenter

class FindDetailsPresenter : NetPresenter<FindDetailsView>() {
    fun loadFindDetails(tag: Int, id: Int) {
        ApiClient.get("/cover/explore/detail/" + id, null, this).execute(object :
                JsonCallback<BaseResponseBean<FindDetailsData>>(tag, this) {
            override fun onDataSuccess(bean: BaseResponseBean<FindDetailsData>) {
                getView().showFindDetails(bean.data)
            }
        })
    }

    fun setCollect(collect: Boolean, id: Int) {
        // For example, collect = true with id 42 posts to /cover/explore/collect/42, and false
        // posts to /cover/explore/collect-cancel/42.
        ApiClient.post((if (collect) {
            "/cover/explore/collect/"
        } else {
            "/cover/explore/collect-cancel/"
        }) + id, null, this).execute(object :
                JsonCallback<BaseResponseBean<RequestResultData>>(this, "操作中……") {
            override fun onDataSuccess(bean: BaseResponseBean<RequestResultData>) {
                // The view gets the requested value, not anything read from the response.
                getView().onCollectChanged(collect)
            }
        })
    }

    fun setFollow(follow: Boolean, id: Int) {
        ApiClient.post((if (follow) {
            "/account/follow/"
        } else {
            "/account/follow-cancel/"
        }) + id, null, this).execute(object :
                JsonCallback<BaseResponseBean<RequestResultData>>(this, "操作中……") {
            override fun onDataSuccess(bean: BaseResponseBean<RequestResultData>) {
                getView().onFollowChanged(follow)
            }
        })
    }
}
