package com.talmedex.fulltimecover.wxapi

import android.app.Activity
import android.os.Bundle
import com.talmedex.fulltimecover.business.login.bean.WeChatCodeEvent
import com.talmedex.fulltimecover.utils.WeChatUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * Receives WeChat's reply to the sign-in request and hands the auth code to LoginActivity.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WeChatUtils.api.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp is SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(WeChatCodeEvent(resp.code))
        }
        finish()
    }
}
