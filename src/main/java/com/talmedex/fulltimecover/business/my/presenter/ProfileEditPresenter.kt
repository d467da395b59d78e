/*
 * Saves an edited profile and uploads a local avatar image first when needed. saveProfile picks
 * the path. A local file goes through uploadAvatar, whose success chains into postProfile with the
 * returned URL, and an http URL goes straight to postProfile. The view learns the outcome through
 * onActionResult, with a success flag and a message.
 */
package com.talmedex.fulltimecover.business.my.presenter

import com.talmedex.fulltimecover.business.find.bean.UploadImageBean
import com.talmedex.fulltimecover.business.my.bean.ModifyData
import com.talmedex.fulltimecover.data.BaseResponseBean
import com.talmedex.fulltimecover.my.view.ActionResultView
import com.talmedex.fulltimecover.scope.ApiClient
import com.talmedex.fulltimecover.scope.JsonCallback
import com.ixnetro.bjlib.network.NetPresenter
import com.lzy.okgo.model.HttpParams
import com.lzy.okgo.model.Response
import java.io.File

class ProfileEditPresenter : NetPresenter<ActionResultView>() {

    fun saveProfile(avatar: String, userName: String, signature: String) {
        // Any avatar that doesn't start with "http" is taken as a local file path. A storage path
        // is uploaded, while a value beginning with https is posted unchanged.
        if (!avatar.startsWith("http")) {
            uploadAvatar(File(avatar), userName, signature)
        } else {
            postProfile(avatar, userName, signature)
        }
    }

    fun uploadAvatar(imgFile: File, userName: String, signature: String) {
        val params = HttpParams()
        params.put("image", imgFile)
        params.put("token", "YOUR_UPLOAD_TOKEN")
        ApiClient.upload(imgFile.path, params, this)
            .execute(
                object :
                        com.ixnetro.bjlib.network.callback.JsonCallback<UploadImageBean>() {
                    override fun onSuccess(response: Response<UploadImageBean>?) {
                        // A missing body or code falls back to -1, so only an explicit 200 counts
                        // as success.
                        if (response?.body()?.code ?: -1 == 200) {
                            try {
                                var imgUrl = ""
                                response?.body()?.data?.url?.distribute?.let {
                                    imgUrl = it
                                }
                                // A throw from postProfile is caught and routed to onError, which
                                // tells the view of the failure.
                                postProfile(imgUrl, userName, signature)
                            } catch (e: Exception) {
                                onError(response)
                            }
                        } else {
                            onError(response)
                        }
                    }

                    override fun onError(response: Response<UploadImageBean>?) {
                        super.onError(response)
                        // The server's msg is used when present, and the fixed text only when the
                        // body or msg is null.
                        view?.onActionResult(false, response?.body()?.msg ?: "头像上传失败")
                    }
                }
            )

    }

    private fun postProfile(avatar: String, userName: String, signature: String) {
        val params = HttpParams()
        params.put("avatar", avatar)
        params.put("username", userName)
        params.put("sign", signature)
        ApiClient.post("/account/profile", params, this)
                .execute(object : JsonCallback<BaseResponseBean<ModifyData>>(this) {
                    override fun onSuccess(bean: BaseResponseBean<ModifyData>?) {
                        // A null body or result counts as failure, so the view gets false with the
                        // fallback text.
                        view!!.onActionResult(bean?.data?.result ?: false, bean?.message ?: "更新失败")
                    }

                    override fun onError(response: Response<BaseResponseBean<ModifyData>>?) {
                        super.onError(response)
                        // Here the message comes from the raw HTTP response rather than from the
                        // parsed body.
                        view!!.onActionResult(false, response?.rawResponse?.message() ?: "更新失败")
                    }
                })
    }

}
