/*
 * Sends a login code to the server and hands the LoginBean from the response to the attached
 * LoginView once the request succeeds.
 */
package com.talmedex.fulltimecover.login.presenter

import com.talmedex.fulltimecover.business.login.bean.LoginBean
import com.talmedex.fulltimecover.data.BaseResponseBean
import com.talmedex.fulltimecover.login.view.LoginView
import com.talmedex.fulltimecover.scope.ApiClient
import com.talmedex.fulltimecover.scope.JsonCallback
import com.ixnetro.bjlib.network.NetPresenter
import com.lzy.okgo.model.HttpParams

class LoginPresenter : NetPresenter<LoginView>() {

    open fun loginByCode(code: String) {
        val params = HttpParams()
        params.put("code", code)
        // The code goes out as a POST form field named code. Only onSuccess is overridden here, so
        // any other outcome is left to JsonCallback.
        ApiClient.post<BaseResponseBean<LoginBean>>("/account/wxlogin", params, this)
            .execute(object : JsonCallback<BaseResponseBean<LoginBean>>(this, "正在登录……") {
                override fun onSuccess(response: BaseResponseBean<LoginBean>) {
                    view.onLoginSuccess(response.data)
                }
            })
    }

}
