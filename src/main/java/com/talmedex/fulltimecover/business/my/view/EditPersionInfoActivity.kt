/*
 * Lets the user edit their avatar, nickname and signature, prefilled from intent extras arg1 to
 * arg3, and saves them through ProfileEditPresenter. The finish button trims both text fields,
 * checks them with validateInput, shows a loading dialog and calls saveProfile; the presenter
 * answers in onActionResult. On success it either starts MainActivity, when arg4 was true, or
 * returns the three values to the caller with RESULT_OK, and then finishes. Picking a new avatar
 * updates avatarPath, which both the save and the returned result use, and a global-layout
 * listener reruns ScrollUtils.calculateOffset on the scroll view.
 */
package com.talmedex.fulltimecover.business.my.view

import android.content.Intent
import android.view.View
import android.view.ViewTreeObserver
import app.util.ToastUtils
import com.talmedex.fulltimecover.MainActivity
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.base.CommonActivity
import com.talmedex.fulltimecover.business.my.presenter.ProfileEditPresenter
import com.talmedex.fulltimecover.my.view.ActionResultView
import com.talmedex.fulltimecover.outcome.applyTrue
import com.talmedex.fulltimecover.outcome.otherwise
import com.talmedex.fulltimecover.utils.GlideImageEngine
import com.talmedex.fulltimecover.utils.ScrollUtils
import com.ixnetro.bjlib.picture.factory.StrategyFactory
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lzy.okgo.OkGo
import kotlinx.android.synthetic.main.activity_set_user_info.*

/**
 * describe:修改用户信息
 */
class EditPersionInfoActivity : CommonActivity<ProfileEditPresenter>(), ActionResultView,ViewTreeObserver.OnGlobalLayoutListener {
    // True only when arg4 is true. In that case the toolbar gets a skip action, and a successful
    // save opens MainActivity instead of returning a result.
    private var openMainOnFinish: Boolean = false
    // 偏移量
    private var keyboardOffset = 0
    // Starts from arg1 and is replaced by the compressed path of a picked image; validateInput
    // rejects an empty value, so saving needs either an incoming path or a pick.
    var avatarPath = ""
    var nickname = ""
    var signature = ""
    // Cleared only when arg4 is present and false; the nickname field then cannot be focused or
    // changed, though its text is still read and validated on save.
    private var editable = true

    override fun getLayoutId(): Int {
        return R.layout.activity_set_user_info
    }

    // Checks run in order and stop at the first failure, each with its own toast: avatar, then a
    // nickname of at least 2 characters, then a signature of at least 5. For example, nickname
    // "Al" with signature "hi" passes the name check and fails on the short signature.
    private fun validateInput(nickname: String?, sign: String?): Boolean {
        if (avatarPath.isEmpty()) {
            ToastUtils.showToast("头像地址有误，请重新选择")
            return false
        }
        if (nickname.isNullOrEmpty()) {
            ToastUtils.showToast("请输入用户名")
            return false
        }
        if (nickname.length < 2) {
            ToastUtils.showToast("用户名太短了")
            return false
        }
        if (sign.isNullOrEmpty()) {
            ToastUtils.showToast("请输入个性签名")
            return false
        }
        if (sign.length < 5) {
            ToastUtils.showToast("个性签名太短了")
            return false
        }
        return true
    }

    // Loading is hidden and the message is shown for both outcomes; a failure leaves the screen
    // open so the user can try again.
    override fun onActionResult(success: Boolean, message: String) {
        hideLoading()
        showToast(message)

        if (success) {
            openMainOnFinish.applyTrue {
                startActivity(Intent(this, MainActivity::class.java))
            }.otherwise {
                // Returns the values that were saved, including the trimmed text, so the caller
                // receives exactly what was sent.
                val intent = Intent()
                intent.putExtra(AppConfig.arg1, avatarPath)
                intent.putExtra(AppConfig.arg2, nickname)
                intent.putExtra(AppConfig.arg3, signature)
                setResult(RESULT_OK, intent)
            }
            finish()
        }
    }

    override fun createPresenter(): ProfileEditPresenter {
        return ProfileEditPresenter()
    }

    override fun initData() {

        this.setToolbarTitle("完善个人信息")
        // arg4 is read twice with opposite defaults: absent means no main-screen jump but
        // editable; when present, the same value drives both.
        openMainOnFinish = intent.getBooleanExtra(AppConfig.arg4, false)
        avatarPath = intent.getStringExtra(AppConfig.arg1) ?: ""
        nickname = intent.getStringExtra(AppConfig.arg2) ?: ""
        signature = intent.getStringExtra(AppConfig.arg3) ?: ""
        editable = intent.getBooleanExtra(AppConfig.arg4, true)
        if (!editable) {
            edit_info_name_et.apply {
                setFocusableInTouchMode(false)
                setEnabled(false)
                setTextColor(resources.getColor(R.color.c_c3c3c3))
            }
        }
        // The incoming avatar is loaded without applyCircle, unlike a newly picked one.
        StrategyFactory.forActivity(this).load(avatarPath).into(edit_info_pic_civ)
        edit_info_name_et.setText(nickname)
        edit_info_signature_et.setText(signature)

        if (openMainOnFinish) {
            // The skip action opens MainActivity without saving anything.
            this.setToolbarMoreText("以后再说") {
                startActivity(Intent(this, MainActivity::class.java))
                finish()
            }
        }
        showContent()
        // Registered once here; onGlobalLayout then runs on each global layout pass of the scroll
        // view's tree.
        edit_info_sl.viewTreeObserver.addOnGlobalLayoutListener(this)
        edit_info_finish_btn.setOnClickListener {
            nickname = edit_info_name_et.text.toString().trim()
            signature = edit_info_signature_et.text.toString().trim()
            if (validateInput(nickname, signature)) {
                showLoading("正在更新信息...")
                presenter.saveProfile(avatarPath, nickname, signature)
            }
        }

    }

    override fun onDismissed() {
        super.onDismissed()
        // Cancels OkGo requests tagged with the presenter object.
        OkGo.getInstance().cancelTag(presenter)
    }

    // Picks a single still image from the gallery or camera, cropped to 1:1 and compressed, with
    // GIFs excluded. The View parameter is not used.
    fun toCamera(v: View) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .selectionMode(PictureConfig.SINGLE)
            .imageEngine(GlideImageEngine.instance)
            .isCompress(true)
            .isGif(false)
            .isCamera(true)
            .isEnableCrop(true)
            .withAspectRatio(1, 1)
            .hideBottomControls(false)
            .cutOutQuality(80)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>?) {
                    // Each item overwrites avatarPath, so the last one in the list is kept; a
                    // cancel leaves the old path in place.
                    result?.forEach {
                        avatarPath = it.compressPath
                        StrategyFactory.forActivity(this@EditPersionInfoActivity).load(avatarPath)
                            .applyCircle().into(edit_info_pic_civ)
                    }
                }

                override fun onCancel() {

                }
            })
    }
    override fun onGlobalLayout() {
        // The previous offset is passed back in and the returned one is stored, so each layout
        // pass builds on the last value.
        keyboardOffset=ScrollUtils.calculateOffset(
            this,
            edit_info_sl,
            edit_info_finish_btn,
            keyboardOffset
        )
    }
}
