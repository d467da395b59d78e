/*
 * Loads what a cover editor needs: pages of images filtered by type, pages of fonts, and the data
 * of a single template by id. Each result is reported to a CoverTemplateView. Each method builds
 * its own request and anonymous JsonCallback, and only the response data is handed to the view.
 */
package com.talmedex.fulltimecover.cover.presenter

import com.talmedex.fulltimecover.business.cover.bean.FontList
import com.talmedex.fulltimecover.business.cover.bean.ImageList
import com.talmedex.fulltimecover.cover.view.CoverTemplateView
import com.talmedex.fulltimecover.data.BaseResponseBean
import com.talmedex.fulltimecover.scope.ApiClient
import com.talmedex.fulltimecover.scope.JsonCallback
import com.ixnetro.bjlib.network.NetPresenter
import com.lzy.okgo.model.HttpParams
import com.xiaopo.flying.sticker.bean.CoverTemplateData

class CoverTemplatePresenter : NetPresenter<CoverTemplateView>() {
    fun loadImages(tag: Int, type: String, page: Int) {
        val params = HttpParams()
        params.put("page", page)
        params.put("type", type)
        ApiClient.get("/cover/cover-images", params, this).execute(
                object : JsonCallback<BaseResponseBean<ImageList>>(this) {

                    override fun onDataSuccess(bean: BaseResponseBean<ImageList>) {
                        getView().showImageList(tag, bean.data)
                    }
                })
    }

    fun loadFonts(page: Int) {
        val params = HttpParams()
        params.put("page", page)
        ApiClient.get("/cover/cover-fonts", params, this).execute(
                object : JsonCallback<BaseResponseBean<FontList>>(this) {

                    override fun onDataSuccess(bean: BaseResponseBean<FontList>) {
                        // showFontList carries no tag, so a view that issues several font requests
                        // cannot tell the answers apart.
                        getView().showFontList(bean.data)
                    }
                })
    }

    fun loadTemplateData(id: Int) {
        // The id is appended to the path, so id 7 gives /cover/cover-template-data/7; the view
        // receives the nested data field of the response data.
        ApiClient.get("/cover/cover-template-data/" + id, null, this).execute(
                object : JsonCallback<BaseResponseBean<CoverTemplateData>>(101, this) {

                    override fun onDataSuccess(bean: BaseResponseBean<CoverTemplateData>) {
                        getView().showTemplateData(bean.data.data)
                    }
                })
    }
}
