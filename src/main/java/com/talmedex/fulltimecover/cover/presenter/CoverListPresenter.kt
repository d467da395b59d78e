/*
 * Fetches one page of cover templates and reports the result to a CoverListView. The tag given to
 * loadCoverList goes both to the callback and back to the view, so the caller can tell which
 * request a success or an error answers.
 */
package com.talmedex.fulltimecover.cover.presenter

import com.talmedex.fulltimecover.business.cover.bean.MainCoverData
import com.talmedex.fulltimecover.cover.view.CoverListView
import com.talmedex.fulltimecover.data.BaseResponseBean
import com.talmedex.fulltimecover.scope.ApiClient
import com.talmedex.fulltimecover.scope.JsonCallback
import com.ixnetro.bjlib.network.NetPresenter
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response

class CoverListPresenter : NetPresenter<CoverListView>() {

    fun loadCoverList(tag: Int, page: Int) {
        val params = HttpParams()
        params.put("page", page)
        // The presenter itself is passed to both the request and the callback, and on success only
        // the data field of the response body reaches the view.
        ApiClient.get("/cover/cover-templates", params, this).execute(
                object : JsonCallback<BaseResponseBean<MainCoverData>>(tag, this) {
                    override fun onDataSuccess(bean: BaseResponseBean<MainCoverData>) {
                        getView().showMainCovers(tag, bean.data)
                    }

                    override fun onRequestError(tag: Int, response: Response<BaseResponseBean<MainCoverData>>) {
                        // The base handling runs first. The view then gets onCoverListError with an empty
                        // message, so it cannot use msg as display text.
                        super.onRequestError(tag, response)
                        getView().onCoverListError(tag, "")
                    }
                }
        )
    }
}
