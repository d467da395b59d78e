/*
 * Base for pages built on a shared toolbar layout. onCreate sets activity_common, rescales the
 * app-wide display metrics to a 360-unit design width, and inflates the subclass layout from
 * getLayoutId into mBaseLL. It then wires back navigation and the status bar, registers the
 * content view with LoadSir, and calls initData. Network results drive the LoadSir page: onSuccess
 * shows content, and error code 101 turns a loading page into the error page. The error text "请登录"
 * opens LoginActivity instead. A lazily built transparent dialog backs showLoading and
 * hideLoading.
 */
package com.talmedex.fulltimecover.base

import android.app.AlertDialog
import android.content.ComponentCallbacks
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.util.AppContext
import app.util.DeviceUtils
import app.util.DimenUtils
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.login.view.LoginActivity
import com.talmedex.fulltimecover.utils.ActivityManager
import com.ixnetro.bjlib.network.AbstractNetWorkActivity
import com.ixnetro.bjlib.network.NetPresenter
import com.ixnetro.bjlib.network.callback.EmptyCallback
import com.ixnetro.bjlib.network.callback.ErrorCallback
import com.ixnetro.bjlib.network.callback.LoadingCallback
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.xiaopo.flying.sticker.bean.SConstant

abstract class CommonActivity<T> : AbstractNetWorkActivity<T>() {
    /**
     * Subclasses override this to request data again; the LoadSir reload listener switches to the
     * loading page first.
     */
    protected open fun onReload(view: View) {

    }

    companion object {
        /**
         * Unadapted density values shared by every instance; originalDensity at 0 means they have
         * not been captured yet.
         */
        private var originalScaledDensity = 0f
        private var originalDensity = 0f
    }
    /**
     * The JvmName keeps this property's setter from clashing on the JVM with
     * Activity.setContentView(View).
     */
    @set:JvmName("setBaseContentView")
    protected lateinit var contentView: View
    /**
     * Null until initLoadSir runs; showContent and showEmpty do nothing while it is null.
     */
    private var loadService: LoadService<*>? = null
    /**
     * When true, onCreate skips LoadSir registration; it starts false.
     */
    private var skipLoadSir = false
    private val mToolbar: Toolbar by lazy { findViewById<Toolbar>(R.id.mToolbar) }
    open val baseLayout: LinearLayout
        get() = findViewById<LinearLayout>(R.id.mBaseLL)

    /**
     * Looked up on each access, unlike the lazily cached toolbar.
     */
    protected val mToolbarMoreTv: TextView
        get() = findViewById<TextView>(R.id.mToolbarMoreTv)
    /**
     * Built on first use, and building it also shows it; see createLoadDialog.
     */
    private val mLoadDialog by lazy { createLoadDialog() }
    /**
     * Width in layout units that adaptScreen maps onto the screen's pixel width.
     */
    private val designWidth = 360f

    protected fun initToolbarNavigation() {
        mToolbar.setNavigationOnClickListener { onNavigationClick(it) }
    }

    override fun onSuccess(response: Any?) {
        showContent()
    }

    protected fun removeToolbar() {
        findViewById<LinearLayout>(R.id.mBaseLL).removeView(mToolbar)
    }

    protected fun setToolbarTitle(title: String) {
        val mToolbarTitleTv = findViewById<TextView>(R.id.mToolbarTitleTv)
        mToolbarTitleTv.text = title
    }

    /**
     * 设置状态栏样式
     */
    protected open fun setupStatusBar() {
        DeviceUtils.setStatusBarStyle(this,true,R.color.white)
    }

    /**
     * 设置toolbar更多
     */
    protected fun setToolbarMore(content: String, icon: Int, listener: View.OnClickListener?) {
        mToolbarMoreTv.visibility = View.VISIBLE
        mToolbarMoreTv.text = content
        // An icon of -1 means text only; otherwise the icon goes on the right with 5 dp padding.
        if (icon != -1) {
            val drawable = resources.getDrawable(icon)
            // setCompoundDrawables draws with the drawable's existing bounds, so they must be set
            // first.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.minimumHeight)
            mToolbarMoreTv.setCompoundDrawables(null, null, drawable, null)
            mToolbarMoreTv.compoundDrawablePadding = DimenUtils.dp2px(5f)
        }
        // A null listener keeps whatever listener was already set.
        if (listener != null) {
            mToolbarMoreTv.setOnClickListener(listener)
        }
    }

    /**
     * 设置toolbar更多,只有文本
     */
    protected fun setToolbarMoreText(content: String, listener: View.OnClickListener?) {
        setToolbarMore(content, -1, listener)
    }

    /**
     * 显示页面内容
     */
    open fun showContent() {
        if (loadService != null) {
            loadService!!.showCallback(SuccessCallback::class.java)
        }
    }

    /**
     * 显示页面内容为空
     */
    open fun showEmpty() {
        if (loadService != null) {
            loadService!!.showCallback(EmptyCallback::class.java)
        }
    }

    /**
     * 按设计宽度调整全局屏幕密度
     */
    private fun adaptScreen() {
        val context = AppContext.instance
        val dm = context.resources.displayMetrics
        // The original metrics are captured only once for all activities, with 0 meaning not
        // captured yet. The callback refreshes scaledDensity when the font scale changes.
        if (originalDensity == 0f) {
            originalDensity = dm.density
            originalScaledDensity = dm.scaledDensity
            context.registerComponentCallbacks(object : ComponentCallbacks {
                override fun onConfigurationChanged(newConfig: Configuration) {
                    if (newConfig.fontScale > 0f) {
                        originalScaledDensity = context.resources.displayMetrics.scaledDensity
                    }
                }

                override fun onLowMemory() {

                }
            })
        }

        // Records the unadapted densityDpi in SConstant.mOldDensity only while it is still 0,
        // before the metrics below are overwritten.
        if (SConstant.mOldDensity == 0) {
            SConstant.mOldDensity = dm.densityDpi
        }

        // Example: 1080 px wide gives 1080 / 360 = 3.0 density and 160 × 3.0 = 480 densityDpi;
        // with original density 2.75 and scaledDensity 3.025, the scaled value is 3.025 / 2.75 ×
        // 3.0 = 3.3, keeping the user's font scale.
        val targetDensity = dm.widthPixels / designWidth

        val targetScaledDensity = originalScaledDensity / originalDensity * targetDensity

        val targetDensityDpi = (160 * targetDensity).toInt()

        // Writes the adapted values into the application's display metrics, which layouts inflated
        // afterwards use.
        val appDm = AppContext.instance.resources.displayMetrics
        appDm.density = targetDensity
        appDm.scaledDensity = targetScaledDensity
        appDm.densityDpi = targetDensityDpi

    }

    private fun createLoadDialog(): AlertDialog {
        // The dialog is shown here before its content view is set, so creating it through the lazy
        // mLoadDialog also puts it on screen.
        var loadDialog: AlertDialog? = AlertDialog.Builder(this).create()
        loadDialog?.apply {
            // Cancelable, so back can dismiss it; once showLoading has set the listener, that
            // dismissal runs onDismissed.
            setCancelable(true)
            show()
        }
        val window = loadDialog?.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
            val params = window.attributes
            // The transparent dialog covers the whole window.
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = params
        }
        // mLoadingTipsTv in this view is the text that showLoading later replaces.
        val convertView = LayoutInflater.from(this).inflate(R.layout.layout_loading, null)
        val textView = convertView.findViewById<TextView>(R.id.mLoadingTipsTv)
        textView.text = "加载中……"
        loadDialog!!.setContentView(convertView)
        loadDialog!!.setMessage("加载中……")
        return loadDialog!!
    }

    private fun initLoadSir() {
        // Reads contentView, so getLayoutId must have returned nonzero in onCreate.
        loadService = LoadSir.getDefault().register(contentView, object : Callback.OnReloadListener {
            override fun onReload(v: View) {
                loadService?.showCallback(LoadingCallback::class.java)
                this@CommonActivity.onReload(v)
            }
        })
    }

    /**
     * 返回
     */
    private fun onNavigationClick(view: View) {
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.instance.addActivity(this)
        // The subclass layout is inflated into this layout's mBaseLL below.
        setContentView(R.layout.activity_common)
        // Runs before getLayoutId() is inflated, so that layout's dp values use the adapted density.
        adaptScreen()


        if (getLayoutId() != 0) {
            LayoutInflater.from(this).inflate(getLayoutId(), findViewById<LinearLayout>(R.id.mBaseLL))
            // Child 1 of mBaseLL is taken as the page content, so LoadSir wraps this view and not
            // the toolbar.
            contentView = findViewById<LinearLayout>(R.id.mBaseLL).getChildAt(1)
        }

        initToolbarNavigation()
        setupStatusBar()
        if (!skipLoadSir) {
            initLoadSir()
        }
        // Runs last, once views, toolbar and LoadSir are in place.
        initData()

    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityManager.instance.removeActivity(this)
    }

    /**
     * 加载中提示语
     */
    override fun showLoading(tips: String) {
        // Every call reuses the single dialog, replacing its tip text and setting the dismiss
        // listener again.
        val textView = mLoadDialog.findViewById<TextView>(R.id.mLoadingTipsTv)
        textView.text = tips
        mLoadDialog.show()
        mLoadDialog.setOnDismissListener { onDismissed() }
    }

    open fun onDismissed() {}

    /**
     * Before any showLoading, this first builds the dialog, which shows it, and then dismisses it.
     */
    override fun hideLoading() {
        mLoadDialog.dismiss()
    }

    override fun onError(code: Int, errorInfo: String) {
        super.onError(code, errorInfo)
        // An error text of exactly "请登录" is treated as signed out and opens LoginActivity without
        // changing the LoadSir page.
        if (errorInfo.equals("请登录")) {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
            showToast(errorInfo)


        } else {
            // Code 101 swaps in the error page only while the loading page is current, so content
            // already on screen stays.
            if (code == 101) {
                if (loadService?.getCurrentCallback() == LoadingCallback::class.java) {
                    loadService?.showCallback(ErrorCallback::class.java)
                }
            }
        }
    }

    /**
     * Same 101 rule as onError, without the login check.
     */
    override fun onTipError(code: Int, message: String, extra: Int) {
        super.onTipError(code, message, extra)
        if (code == 101) {
            if (loadService?.getCurrentCallback() == LoadingCallback::class.java) {
                loadService?.showCallback(ErrorCallback::class.java)
            }
        }
    }

    /**
     * Must be nonzero, since the inflated view becomes contentView, which initLoadSir reads.
     */
    protected abstract fun getLayoutId(): Int

    protected abstract fun initData()
}
