/*
 * Runs the login screen: the try link goes straight to MainActivity, and the WeChat button sends
 * an auth request. A WeChatCodeEvent arriving over EventBus hands its code to the presenter's
 * loginByCode. The presenter reports back through onLoginSuccess, which stores the user, picks the
 * next screen and closes this one. EventBus registration only lasts from onStart to onStop, so a
 * non-sticky code posted while the activity is stopped is not delivered here.
 */
package com.talmedex.fulltimecover.business.login.view

import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.content.Intent
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.talmedex.fulltimecover.MainActivity
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.base.CommonActivity
import com.talmedex.fulltimecover.base.UserSession
import com.talmedex.fulltimecover.business.login.bean.LoginBean
import com.talmedex.fulltimecover.business.login.bean.WeChatCodeEvent
import com.talmedex.fulltimecover.business.my.view.EditPersionInfoActivity
import com.talmedex.fulltimecover.login.presenter.LoginPresenter
import com.talmedex.fulltimecover.login.view.LoginView
import com.talmedex.fulltimecover.utils.WeChatUtils
import com.talmedex.fulltimecover.webview.WebViewActivity
import com.tencent.mmkv.MMKV
import kotlinx.android.synthetic.main.activity_login.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LoginActivity : CommonActivity<LoginPresenter>(), LoginView {

    override fun createPresenter(): LoginPresenter {
        return LoginPresenter()
    }

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initData() {
        showContent()
        removeToolbar()

        login_try_tv.setOnClickListener{
            goToMainAndFinish()
        }

        login_wechat_btn.setOnClickListener{
            WeChatUtils.sendAuthRequest()
        }

        // The span covers characters 7 to 10 of login_privacy_tv's text, and tapping them opens
        // the privacy page in WebViewActivity. If the text changes, these offsets must follow it,
        // and a text shorter than 11 characters makes setSpan throw.
        val privacyText = SpannableString(login_privacy_tv.text.toString())
        privacyText.setSpan(object : ClickableSpan(){
            override fun onClick(widget: View) {
                val intent = Intent(this@LoginActivity, WebViewActivity::class.java)
                intent.putExtra(AppConfig.arg1, "http://app.example/privacy.html")
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.colorPrimary)
                ds.isUnderlineText = true
            }
        }, 7, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        login_privacy_tv.text = privacyText
        // Without LinkMovementMethod the ClickableSpan receives no taps.
        login_privacy_tv.movementMethod = LinkMovementMethod.getInstance()


        // Both animators start together, one on login_bg and one on login_bg2; the casts throw if
        // either resource does not inflate to an ObjectAnimator.
        val showAnimator = AnimatorInflater.loadAnimator(this, R.animator.alpha_show) as ObjectAnimator
        showAnimator.setTarget(login_bg)
        showAnimator.start()

        val hideAnimator = AnimatorInflater.loadAnimator(this, R.animator.alpha_hide) as ObjectAnimator
        hideAnimator.setTarget(login_bg2)
        hideAnimator.start()
    }

    private fun goToMainAndFinish() {
        val intent = Intent(this@LoginActivity, MainActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun onLoginSuccess(bean: LoginBean) {

        // MMKV keeps the session across restarts, while UserSession holds it for this process; if
        // defaultMMKV() returns null nothing is persisted, but UserSession is still filled.
        MMKV.defaultMMKV()?.putString("login_token", bean.token)
        MMKV.defaultMMKV()?.putString("login_userName", bean.userinfo.username)
        MMKV.defaultMMKV()?.putString("login_avatar", bean.userinfo.avatar)
        MMKV.defaultMMKV()?.putInt("login_uid", bean.userinfo.id)

        UserSession.userToken = bean.token
        UserSession.userName = bean.userinfo.username
        UserSession.avatarUrl = bean.userinfo.avatar
        UserSession.userId = bean.userinfo.id

        // A first login opens profile editing with arg4 set and empty arg3. Otherwise MainActivity
        // opens only if the launching intent had arg1 true; else finish just reveals the screen
        // below. The intent read in the else-if is the activity's own, since the local one is
        // scoped to the if block.
        if (bean.first) {
            val intent = Intent(this, EditPersionInfoActivity::class.java)
            intent.putExtra(AppConfig.arg4, true)
            intent.putExtra(AppConfig.arg1, UserSession.avatarUrl)
            intent.putExtra(AppConfig.arg2, UserSession.userName)
            intent.putExtra(AppConfig.arg3, "")
            startActivity(intent)
        }else if (intent.getBooleanExtra(AppConfig.arg1, false)) {
            startActivity(Intent(this, MainActivity::class.java))
        }
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(messageEvent: WeChatCodeEvent?) {
        // A null event, or one without a code, returns before any login request.
        val code = messageEvent?.code ?: return
        mPresenter.loginByCode(code)
    }

    override fun onStart() {
        super.onStart()
        // The check is needed because EventBus throws when an already registered subscriber
        // registers again, and onStart can run repeatedly.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

}
