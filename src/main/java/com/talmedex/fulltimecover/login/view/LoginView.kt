/*
 * Receives the LoginBean from LoginPresenter after a successful login request.
 */
package com.talmedex.fulltimecover.login.view

import com.talmedex.fulltimecover.business.login.bean.LoginBean
import com.ixnetro.bjlib.network.NetView

interface LoginView : NetView {
    fun onLoginSuccess(bean: LoginBean)
}
