/*
 * Wraps the WeChat OpenSDK. api is built lazily from the application context. registerWeChat
 * registers the app ID and registers it again whenever WeChat sends its refresh broadcast, and
 * sendAuthRequest asks WeChat for a login authorization.
 */
package com.talmedex.fulltimecover.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.util.AppContext
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import standin.wechat.WXAPIFactory

object WeChatUtils {
    val api: IWXAPI by lazy {
        WXAPIFactory.createWXAPI(AppContext.context, "YOUR_WECHAT_APP_ID", true)
    }

    fun registerWeChat() {
        api.registerApp("YOUR_WECHAT_APP_ID")
        AppContext.context.registerReceiver(RegisterReceiver(),
                object : IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP") {

                })
    }

    class RegisterReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            WeChatUtils.api.registerApp("YOUR_WECHAT_APP_ID")
        }
    }

    fun sendAuthRequest() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        // The state joins the current time in milliseconds with the text from
        // AppContext.getRandomSuffix; the snsapi_userinfo scope asks for the user's profile.
        req.state = System.currentTimeMillis().toString() + AppContext.getRandomSuffix()
        api.sendReq(req)
    }
}
