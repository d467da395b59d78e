/*
 * Loads paged explore lists and the weekly rank list for a FindListView, passing each request's
 * tag through to the view.
 */
package com.talmedex.fulltimecover.find.presenter

import com.talmedex.fulltimecover.business.find.bean.FindListData
import com.talmedex.fulltimecover.business.find.bean.RankListData
import com.talmedex.fulltimecover.data.BaseResponseBean
import com.talmedex.fulltimecover.find.view.FindListView
import com.talmedex.fulltimecover.scope.ApiClient
import com.talmedex.fulltimecover.scope.JsonCallback
import com.ixnetro.bjlib.network.NetPresenter
import com.lzy.okgo.model.HttpParams

class FindListPresenter : NetPresenter<FindListView>() {

    fun loadFindList(type: Int, tag: Int, page: Int) {
        val params = HttpParams()
        // The page number is the only query parameter for every list type.
        params.put("page", page)
        // type 0 picks the general list and 1 the followed list; any other value, negative ones
        // included, picks the collections list.
        val url = when (type) {
            0 -> {
                "/cover/explore/list"
            }
            1 -> {
                "/cover/explore/follows"
            }
            else -> {
                "/cover/explore/collections"
            }
        }
        ApiClient.get(url, params, this).execute(object :
                JsonCallback<BaseResponseBean<FindListData>>(tag, this) {
            override fun onDataSuccess(bean: BaseResponseBean<FindListData>) {
                getView().showFindList(tag, bean.data)
            }
        })
    }

    fun loadRankList(tag: Int) {
        val params = HttpParams()
        // The rank query is fixed to collection, and only the explores field of the response
        // reaches the view.
        params.put("type", "collection")
        ApiClient.get("/cover/rank/week", params, this).execute(object :
                JsonCallback<BaseResponseBean<RankListData>>(tag, this) {
            override fun onDataSuccess(bean: BaseResponseBean<RankListData>) {
                getView().showRankList(tag, bean.data.explores)
            }
        })
    }
}
