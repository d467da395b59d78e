/*
 * Customizes the settings of a WebView built through AgentWeb. toSetting first lets the base class
 * apply its defaults, then overrides file access, script, storage, text and font settings and
 * appends a marker to the user agent. bindAgentWebSupport does nothing.
 */
package com.talmedex.fulltimecover.webview

import android.annotation.SuppressLint
import android.os.Build
import android.webkit.WebView
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.IAgentWebSettings

class WebSettingsConfigurator : AbsAgentWebSettings() {

    @SuppressLint("SetJavaScriptEnabled")
    override fun toSetting(webView: WebView): IAgentWebSettings<*> {
        // Base defaults are applied first, so every setting below overrides them instead of being
        // overwritten by them.
        super.toSetting(webView)
        webSettings.blockNetworkImage = false
        webSettings.setAllowFileAccess(false)
        // The file-URL access switches exist only from API 16 on, so older devices skip them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowFileAccessFromFileURLs(false)
            /**
             *
             * 是否允许通过URL的方式访问其它来源的内容
             */
            webSettings.setAllowUniversalAccessFromFileURLs(false)
        }
        /**
         *
         * android 支持js 调用
         */
        webSettings.setJavaScriptEnabled(true)
        /**
         *
         * 支持DOM
         */
        webSettings.setDomStorageEnabled(true)
        webSettings.setNeedInitialFocus(true)

        /**
         *
         * 设置框架的默认编码
         */
        webSettings.setDefaultTextEncodingName("gb2312")
        webSettings.setDefaultFontSize(16)
        webSettings.setMinimumFontSize(12)
        webSettings.setGeolocationEnabled(true)
        //获取当前UA:
        var old = webSettings.userAgentString
        //设置UA:
        webSettings.userAgentString = old + " agentweb/4.1.3"
        return this
    }

    override fun bindAgentWebSupport(agentWeb: AgentWeb) {

    }
}
