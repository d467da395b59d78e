/*
 * Hosts one web page in an AgentWeb view inside the webview_ll container and adds back, close and
 * overflow-menu controls. initData reads the URL and title extras. It loads the URL, except for
 * one feedback URL, which gets a POST of user and device details. The page's title fills the
 * toolbar unless a title extra was passed. A page file input reaches onShowFileChooser, which
 * stores the page's callback and opens an image picker; onActivityResult hands the picked URIs
 * back and clears the callback. Pause and resume are passed on to the web view's lifecycle.
 */
package com.talmedex.fulltimecover.webview

import android.annotation.TargetApi
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient.FileChooserParams
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.PopupMenu
import app.util.AppContext
import app.util.DeviceInfo
import app.util.DeviceUtils
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.base.CommonActivity
import com.talmedex.fulltimecover.base.UserSession
import com.talmedex.fulltimecover.utils.SystemUtils
import com.ixnetro.bjlib.network.NetPresenter
import com.ixnetro.bjlib.network.NetView
import com.just.agentweb.AgentWeb
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.tencent.mmkv.MMKV

class WebViewActivity : CommonActivity<NetPresenter<*>>(),
    NetView, View.OnClickListener,
    PopupMenu.OnMenuItemClickListener {
    /**
     * Built on first access, when findViewById needs the layout already inflated. urlClient and
     * webChromeClient are set at construction, before this lazy block runs. Links that would open
     * another page are disallowed, and unknown URL schemes are intercepted.
     */
    private val agentWeb: AgentWeb by lazy {
        AgentWeb.with(this)
            .setAgentWebParent(
                findViewById<LinearLayout>(R.id.webview_ll),
                -1,
                LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            .useDefaultIndicator(-1, 3)
            .setAgentWebWebSettings(WebSettingsConfigurator())
            .setWebViewClient(urlClient)
            .setWebChromeClient(webChromeClient)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .setMainFrameErrorView(R.layout.layout_web_error, -1)
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
            .interceptUnkownUrl()
            .createAgentWeb()
            .ready()
            .go(null)
    }
    /**
     * Both extras are read lazily from the launching intent and may be null.
     */
    private val extraUrl by lazy { intent.getStringExtra(AppConfig.arg1) }
    private val extraTitle by lazy { intent.getStringExtra(AppConfig.arg2) }
    private val popupMenu by lazy {
        PopupMenu(this, findViewById<ImageView>(R.id.iv_more)).apply {
            inflate(R.menu.menu_web_view)
            setOnMenuItemClickListener(this@WebViewActivity)
        }
    }
    /**
     * Page callbacks waiting for a file-chooser result; each is set to null after it delivers a
     * result.
     */
    var fileUploadCallback: ValueCallback<Uri>? = null
    var fileUploadCallbackArray: ValueCallback<Array<Uri>>? = null
    /**
     * Request code that ties the picker opened by launchImageChooser to onActivityResult.
     */
    private val fileChooserRequestCode = 10000

    private var webChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {

        }

        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // A null or empty title extra falls back to the title the page reports; a non-empty
            // extra always wins.
            if (null == extraTitle || extraTitle?.isEmpty()!!) {
                findViewById<TextView>(R.id.toolbar_title).text = title
            } else {
                findViewById<TextView>(R.id.toolbar_title).text = extraTitle
            }
        }

        override fun onShowFileChooser(
            view: WebView?,
            filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?
        ): Boolean {
            // Returning true tells the WebView the chooser is handled here, so the stored callback
            // must be answered when the picker returns.
            fileUploadCallbackArray = filePathCallback
            launchImageChooser()
            return true
        }

    }

    class WeixinSchemeWebClient : WebViewClient() {
        @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?
        ): Boolean {
            super.shouldOverrideUrlLoading(view, request)
            // The request overload passes the URL string to the string overload, so both API paths
            // follow one rule.
            return shouldOverrideUrlLoading(view, request?.url.toString())
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            super.shouldOverrideUrlLoading(view, url)
            if (url == null) {
                return false
            }
            try {
                // If no app handles the scheme, startActivity throws, and returning false lets the
                // WebView handle the URL itself.
                if (url.startsWith("weixin://")) {
                    val intent = Intent("android.intent.action.VIEW", Uri.parse(url))
                    view?.context?.startActivity(intent)
                    return true
                }
            } catch (e: Exception) {
                return false
            }
            // Other URLs are loaded here and true is returned, so navigation stays in this view.
            view?.loadUrl(url)
            return true
        }
    }

    private var urlClient = WeixinSchemeWebClient()

    override fun getLayoutId(): Int {
        return R.layout.activity_web_view
    }

    override fun createPresenter(): NetPresenter<*>? = null

    override fun initData() {
        removeToolbar()
        showContent()
        DeviceUtils.setStatusBarStyle(this, true, R.color.white)
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_more).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_finish).setOnClickListener(this)



        // Only this exact URL takes the POST path; any other value goes to loadUrl.
        when (extraUrl) {
            //腾讯吐槽加载这里
            "https://support.qq.com/product/PRODUCT_ID" -> {
                // The openid is the Android ID string joined with the build serial; its first six
                // characters form the fallback nickname.
                val androidId = Settings.System.getString(
                    contentResolver,
                    Settings.System.ANDROID_ID
                ) + Build.SERIAL
                // A user name is used unless it is empty or the 请登录 placeholder; otherwise the
                // generated name is used and also saved to MMKV under tucao_name.
                val nickname = if (UserSession.userName.isNotEmpty() && UserSession.userName != "请登录")
                    UserSession.userName else {
                    val mmkv = MMKV.defaultMMKV()
                    mmkv?.encode("tucao_name", "吐槽${androidId.substring(0, 6)}")
                    "吐槽${androidId.substring(0, 6)}"
                }

                // Fields are joined with & as key=value pairs, and the whole string is sent as
                // UTF-8 bytes in the POST body.
                agentWeb.urlLoader.postUrl(
                    extraUrl,
                    ("nickname=$nickname" +
                            "&avatar=https://tucao.qq.com/static/desktop/img/products/def-product-logo.png" +
                            "&openid=$androidId" +
                            "&clientInfo=app版本号=${AppContext.getAppVersion()}" +
                            "；手机=${DeviceInfo.getBrand()}${DeviceInfo.getModel()}" +
                            "；操作系统=${DeviceInfo.getOsVersion()}" +
                            "；网络类型=${AppContext.getNetworkType()}" +
                            "").toByteArray(Charsets.UTF_8)
                )
            }
            else -> {
                agentWeb.urlLoader.loadUrl(extraUrl)
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Both callback styles are checked, and whichever is pending receives the result.
        if (requestCode == fileChooserRequestCode) {
            if (fileUploadCallbackArray != null) {
                handleFileChooserResult(requestCode, resultCode, intent)
            }
            if (fileUploadCallback != null) {
                // A cancelled pick or a missing intent delivers null to the page.
                fileUploadCallback?.onReceiveValue(if (intent == null || resultCode != RESULT_OK) null else intent.getData())
                fileUploadCallback = null
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                // Back first steps through the web history; the activity closes only when no
                // history is left.
                if (!agentWeb.back()) finish()
            }
            R.id.iv_finish -> {
                finish()
            }
            R.id.iv_more -> {
                popupMenu.show()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Key events the web view consumes stop here; all others reach the activity.
        if (agentWeb.handleKeyEvent(keyCode, event))
            return true
        return super.onKeyDown(keyCode, event)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.action_refresh -> {
                agentWeb.urlLoader.reload()
            }
            R.id.action_open_browser -> {
                SystemUtils.openUrl(this, agentWeb.webCreator.webView.url ?: "")
            }
            R.id.action_copy -> {
                SystemUtils.copyToClipboard(this, agentWeb.webCreator.webView.url ?: "")
                showToast("复制成功")
            }
            R.id.action_clean -> {
                agentWeb.clearWebCache()
                showToast("已清理缓存")
            }
        }
        // Returns false after every item, so the click is reported as not consumed.
        return false
    }

    override fun onPause() {
        agentWeb.webLifeCycle.onPause()
        super.onPause()

    }

    override fun onResume() {
        agentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    fun handleFileChooserResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        // With multi-select ClipData, every item becomes a URI, but a non-null data string then
        // replaces that array with its single URI. A cancel or a missing intent gives an empty
        // array, which still answers the callback.
        if (requestCode == fileChooserRequestCode && fileUploadCallbackArray != null) {
            var results: Array<Uri> = arrayOf()
            if (resultCode == RESULT_OK && intent != null) {
                val clipData = intent.clipData
                if (clipData != null) {
                    results = Array(clipData.itemCount) { i -> clipData.getItemAt(i).uri }
                }

                val dataString = intent.dataString

                if (dataString != null) {
                    results = arrayOf(Uri.parse(dataString))
                }
            }
            fileUploadCallbackArray?.onReceiveValue(results)
            // Cleared so a later chooser request starts with no stale callback.
            fileUploadCallbackArray = null
        }
    }

    fun launchImageChooser() {
        // Only openable image content is offered, wrapped in a system chooser; the result comes
        // back to onActivityResult with fileChooserRequestCode.
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.type = "image/*"
        startActivityForResult(Intent.createChooser(intent, "Image Chooser"), fileChooserRequestCode)
    }

}
