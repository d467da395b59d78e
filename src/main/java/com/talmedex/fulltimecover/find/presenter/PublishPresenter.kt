/*
 * Uploads images and publishes explore posts for a PublishView. Publishing posts three form
 * fields. Uploading uses a separate JsonCallback from the bjlib library and decides success itself
 * from the code field of the body.
 */
package com.talmedex.fulltimecover.find.presenter

import com.talmedex.fulltimecover.business.find.bean.RequestResultData
import com.talmedex.fulltimecover.business.find.bean.UploadImageBean
import com.talmedex.fulltimecover.data.BaseResponseBean
import com.talmedex.fulltimecover.find.view.PublishView
import com.talmedex.fulltimecover.scope.ApiClient
import com.talmedex.fulltimecover.scope.JsonCallback
import com.ixnetro.bjlib.network.NetPresenter
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import java.io.File

class PublishPresenter : NetPresenter<PublishView>() {
    fun publish(coverUrl: String, introduction: String, template: String) {
        val params = HttpParams()
        params.put("coverUrl", coverUrl)
        params.put("introduction", introduction)
        params.put("template", template)
        ApiClient.post("/cover/explore/create", params, this).execute(object :
                JsonCallback<BaseResponseBean<RequestResultData>>(this, "正在发表……") {

            override fun onDataSuccess(bean: BaseResponseBean<RequestResultData>) {
                getView().onPublished()
            }
        })
    }

    /**
     * The success callback gets tag, index, URL and path, while the error callback gets only index
     * and path, so callers match failures by index or path.
     */
    fun uploadImage(tag: Int, index: Int, imgFile: File) {
        val params = HttpParams()
        params.put("image", imgFile)
        params.put("token", "YOUR_UPLOAD_TOKEN")
        ApiClient.upload(imgFile.path, params, this).execute(object :
                com.ixnetro.bjlib.network.callback.JsonCallback<UploadImageBean>() {
            override fun onSuccess(response: Response<UploadImageBean>?) {
                // A null response or body, or any code other than 200, takes the error path.
                if (response?.body()?.code == 200) {
                    try {
                        // Any null along the chain gives an empty URL instead of a failure.
                        val url = response.body()?.data?.url?.distribute ?: ""
                        getView().onUploadSuccess(tag, index, url, imgFile.path)
                    } catch (e: Exception) {
                        // An exception thrown here, including one from the view's success handler,
                        // is reported as an upload error.
                        onError(response)
                    }
                } else {
                    onError(response)
                }
            }

            override fun onError(response: Response<UploadImageBean>?) {
                super.onError(response)
                // Falls back to a fixed failure message when the body or its msg is missing.
                getView().onUploadError(index, response?.body()?.msg ?: "图片上传失败", imgFile.path)
            }
        })
    }
}
