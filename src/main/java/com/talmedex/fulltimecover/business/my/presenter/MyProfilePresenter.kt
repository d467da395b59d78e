/*
 * Drives the profile screen by fetching the account profile over HTTP and keeping a live Realm
 * query on saved drafts for a short preview. loadProfile reports null to the view when the request
 * fails or the body has no profile, so the view handles a missing profile on both paths.
 * watchDrafts runs independently of it and pushes a new preview on every complete change.
 */
package com.talmedex.fulltimecover.business.my.presenter

import com.talmedex.fulltimecover.business.my.bean.DraftDataBean
import com.talmedex.fulltimecover.business.my.bean.MyUserData
import com.talmedex.fulltimecover.data.BaseResponseBean
import com.talmedex.fulltimecover.my.view.MyView
import com.talmedex.fulltimecover.scope.ApiClient
import com.talmedex.fulltimecover.scope.JsonCallback
import com.ixnetro.bjlib.network.NetPresenter
import com.lzy.okgo.model.Response
import io.realm.Realm
import io.realm.Sort

class MyProfilePresenter: NetPresenter<MyView>() {

    fun loadProfile(index: Int){
        ApiClient.get("/account/profile", null, this@MyProfilePresenter)
                .execute(object : JsonCallback<BaseResponseBean<MyUserData>>(this) {
                    override fun onSuccess(bean: BaseResponseBean<MyUserData>?) {
                        view!!.showProfile(bean?.data?.profile)
                    }

                    override fun onError(response: Response<BaseResponseBean<MyUserData>>?) {
                        // The view is told first, and then the base class handles the error.
                        view!!.showProfile(null)
                        super.onError(response)
                    }
                })
    }

    fun watchDrafts() {
        val realm = Realm.getDefaultInstance()
        realm.where(DraftDataBean::class.java)
            .sort("saveTime", Sort.DESCENDING)
            .findAllAsync()
            .addChangeListener { draftDataBeanList, changeSet ->
                if (changeSet.isCompleteResult) {
                    // Only the three newest drafts are shown, along with the total count
                    var myDraftDataBeanList: List<DraftDataBean>
                    // For example, 5 drafts give a list of the three newest (indices 0 to 2) with
                    // a count of 5, while 2 drafts pass through unchanged with a count of 2.
                    myDraftDataBeanList = if (draftDataBeanList.size > 3) {
                        val rawList: MutableList<DraftDataBean> = ArrayList()
                        for ((index, item) in draftDataBeanList.withIndex()) {
                            if (index <= 2) {
                                rawList.add(item)
                            }
                        }
                        rawList
                    } else {
                        draftDataBeanList
                    }
                    view?.showDraftList(myDraftDataBeanList, draftDataBeanList.size)
                }

            }
    }
}
