/*
 * Builds and shows the app's dialogs: a privacy notice with a clickable policy link, font download
 * prompts with a progress bar, a canvas size picker, bottom and side menus, a full-screen text
 * input and two-button confirm dialogs. Each entry point inflates a layout, shows the dialog, then
 * sizes and places its window and wires its buttons to one of three callback interfaces, closing
 * the dialog on most taps. Nothing is kept between calls; each dialog's state lives in local
 * variables captured by its click listeners. The font dialogs drive downloads through FontManager,
 * and a status TextView's text is the state that decides what the next tap does.
 */
package com.talmedex.fulltimecover.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import app.util.DimenUtils
import app.util.ToastUtils

import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.business.cover.bean.Font
import com.talmedex.fulltimecover.webview.WebViewActivity
import com.lzy.okgo.OkGo

import java.io.File

/**
 * Holds only nested callback interfaces and a companion object, so every dialog is opened as
 * DialogUtils.showXxx without creating an instance.
 */
class DialogUtils {
    /**
     * Carries a single string result: the privacy dialog passes an empty string, the input dialog
     * the typed text, and the side menu the label of the tapped item.
     */
    interface StringCallback {
        fun onResult(value: String)
    }

    /**
     * 尺寸保存业务回调
     * */
    interface SizeCallback {
        /**
         * Receives the chosen size from the size dialog; values come from a preset label, the
         * custom fields, or the 600 by 800 defaults when nothing was picked.
         */
        fun onSize(width: Int, height: Int)
    }

    /**
     * 按钮点击回调
     * */
    interface DialogButtonListener {
        /**
         * What confirm and cancel mean is set by each dialog: in the bottom menu they mean
         * overwrite and save as new, in the draft dialogs save or edit and discard or delete.
         */
        fun onConfirm()
        fun onCancel()
    }

    companion object {
        /**
         * 隐私政策⚠️业务弹框
         * */
        fun showPrivacyDialog(activity: Activity, confirmListener: StringCallback?) {
            // With both flags false, the confirm button is the only control in this dialog that
            // closes it, so closing always goes through the callback.
            val dialog = Dialog(activity, R.style.MaterialDialogSheet)
            dialog.setCanceledOnTouchOutside(false)//手指触摸弹框外部区域，弹框不消失
            dialog.setCancelable(false) //点击返回物理关闭按钮，弹框不消失

            val dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_privacy, null)
            dialog.setContentView(dialogView!!)

            dialog.show()
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                val layoutParams = dialogWindow.attributes
                // Width is fixed at 260 dp converted to pixels; height follows the content.
                layoutParams.width = DimenUtils.dp2px(260f)
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialogWindow.attributes = layoutParams
            }
            val privacyTV = dialogView.findViewById<TextView>(R.id.tv_privacy)

            val policyText = SpannableString("• 我们会遵守隐私政策收集、使用信息，但不会仅因同意本隐私政策采取强制捆绑的方式收集信息;\r\n• 为保证软件的正常运行,我们可能会申请存储权限，但不会收集您手机的存储信息;\r\n• 您可以查看《隐私政策》作进一步的了解。")

            // The span covers the fixed character offsets 96 to 100 of the text above, so changing
            // any wording before the link shifts which characters are clickable, and an end past
            // the text's length makes setSpan throw.
            policyText.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    val intent = Intent(activity, WebViewActivity::class.java)
                    intent.putExtra(AppConfig.arg1, "http://site.example/privacy.html")
                    //展示的网页地址
                    activity.startActivity(intent)
                }

                // The super call applies the default link styling first; colour and underline are
                // then overridden on top of it.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = Color.BLUE
                    ds.isUnderlineText = false
                }
            }, 96, 100, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


            privacyTV.text = policyText
            // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan,
            // so the policy page would never open.
            privacyTV.movementMethod = LinkMovementMethod.getInstance()
            dialogView.findViewById<Button>(R.id.btn_privacy_confirm).setOnClickListener {
                // The value is always empty, so callers can only use this as a signal that the
                // user agreed.
                confirmListener?.onResult("")
                dialog.dismiss()
            }
        }

        /**
         * 字体下载
         * */
        fun showFontDownloadDialog(activity: Activity, fontList: ArrayList<Font>, onDialogButtonListener: DialogButtonListener) {
            // AlertDialog installs its own content during show(), so this method calls
            // setContentView at the very end, after show(), letting the custom layout replace the
            // default alert content instead of being overwritten by it.
            val dialog = AlertDialog.Builder(activity, R.style.MaterialDialogSheet).create()
            dialog.setCanceledOnTouchOutside(false)//手指触摸弹框外部区域，弹框不消失
            dialog.setCancelable(false)//点击返回物理关闭按钮，弹框不消失
            dialog.show()

            val dialogWindow = dialog.window

            if (dialogWindow != null) {
                val layoutParams = dialogWindow.attributes
                layoutParams.width = DimenUtils.dipToPixels(280f).toInt()
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                dialogWindow.attributes = layoutParams
                dialogWindow.setGravity(Gravity.CENTER)
            }

            val dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_font_download, null)
            // Sums the size field of every font for the label; e.g. sizes 1.2 and 0.35 give 1.55,
            // printed with two decimals as "(共1.55 MB)".
            var totalFontSize = 0F
            for (font in fontList) {
                totalFontSize += font.size
            }

            val bar = dialogView.findViewById<ProgressBar>(R.id.number_progress_bar)
            val attachTV = dialogView.findViewById<TextView>(R.id.tv_dialog_msg)
            attachTV.text = "该模板包含" + fontList.size + "种字体需下载到本地"

            val stateTV = dialogView.findViewById<TextView>(R.id.tv_update)
            stateTV.text = "立即下载(共" + String.format("%.2f", totalFontSize) + " MB)"
            // The label text doubles as the dialog's state: text containing "立即下载" or "点击重试"
            // starts the chain from font 1, exactly "下载完成" confirms and closes, and the
            // "下载第N个字体..." text shown during a download matches neither, so taps mid-download do
            // nothing.
            stateTV.setOnClickListener {

                if (stateTV.text.contains("立即下载") || stateTV.text.contains("点击重试")) {
                    bar.progress = 0
                    // fontList must hold at least one font, since the chain starts by reading
                    // index 0. A retry restarts at font 1, so every font is downloaded again, not
                    // only the one that failed.
                    downloadFontAt(stateTV, 1, fontList, bar)
                } else if (stateTV.text == "下载完成") {
                    // Also reached without a tap: downloadFontAt calls callOnClick after the last
                    // font succeeds, so finishing the chain confirms and closes the dialog on its
                    // own.
                    onDialogButtonListener.onConfirm()
                    dialog.dismiss()
                }
            }

            dialogView.findViewById<Button>(R.id.btn_download_cancel).setOnClickListener {
                // Deletes the file of every font in the list, including those already finished,
                // and cancels the OkGo requests tagged with each font's address, the same value
                // passed as the last argument to FontManager.download.
                dialog.cancel()
                onDialogButtonListener.onCancel()
                for (font in fontList) {
                    val fontFile = File(AppConfig.fontDir + "/" + font.name)
                    if (fontFile.exists()) {
                        fontFile.delete()
                    }
                    OkGo.getInstance().cancelTag(font.address)
                }
            }
            dialog.setContentView(dialogView!!)
        }

        /**
         * 下载列表中的第element个字体，成功后继续下载下一个
         * */
        private fun downloadFontAt(view: TextView, element: Int, list: ArrayList<Font>, bar: ProgressBar) {
            // element is 1-based: it numbers the font in the label and reads list[element - 1].
            // Each success starts the next font by calling this method again; e.g. with 3 fonts
            // the calls go 1, 2, 3, and the third success sets "下载完成" and clicks the label to run
            // the confirm branch.
            var fontNumber = element
            view.text = "下载第${fontNumber}个字体..."
            FontManager.download(list[fontNumber - 1].address, list[fontNumber - 1].name, object : FontManager.FontDownloadListener {
                override fun onSuccess() {
                    // True while fonts remain after the current one; with 3 fonts, fontNumber 3
                    // fails the test and ends the chain.
                    if (list.size > fontNumber) {
                        fontNumber++
                        downloadFontAt(view, fontNumber, list, bar)
                    } else {
                        view.text = "下载完成"
                        view.callOnClick()
                    }
                }

                // The label ends as "点击重试", which the click handler treats as a retry from the
                // first font; the bar is reset to zero for that restart.
                override fun onError() {
                    view.text = "下载失败，请检查网络后点击重试"
                    bar.progress = 0
                    view.text = "点击重试"
                }

                override fun onProgress(progress: Float) {
                    // progress is a fraction of the download; e.g. 0.375 becomes 37 after toInt
                    // truncates.
                    val prog = (progress * 100).toInt()
                    bar.progress = prog
                }
            }, list[fontNumber - 1].address)
        }

        /**
         * 字体下载业务弹框
         * */
        fun showDownloadDialog(activity: Activity, downPath: String, fileName: String, fontSize: Float) {
            // Unlike the multi-font dialog, this one does not call setCancelable(false), so the
            // back key can still close it while a download runs.
            val dialog = AlertDialog.Builder(activity, R.style.MaterialDialogSheet).create()
            dialog.setCanceledOnTouchOutside(false)//手指触摸弹框外部区域，弹框不消失
            dialog.show()

            val dialogWindow = dialog.window

            if (dialogWindow != null) {
                val layoutParams = dialogWindow.attributes
                layoutParams.width = DimenUtils.dipToPixels(280f).toInt()
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
                dialogWindow.attributes = layoutParams
                dialogWindow.setGravity(Gravity.CENTER)
            }

            val dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_font_download, null)
            val bar = dialogView.findViewById<ProgressBar>(R.id.number_progress_bar)
            val stateTV = dialogView.findViewById<TextView>(R.id.tv_update)
            // fontSize is printed with Kotlin's default float formatting, not rounded to two
            // decimals as in showFontDownloadDialog.
            stateTV.text = "立即下载(" + fontSize + " MB)"
            stateTV.setOnClickListener {

                // Any text other than "下载完成" or "下载中..." starts a fresh download, with the bar
                // reset to zero first; taps while a download runs are ignored.
                if (stateTV.text == "下载完成") {
                    dialog.dismiss()
                } else if (stateTV.text != "下载中...") {
                    bar.progress = 0
                    stateTV.text = "下载中..."

                    FontManager.download(downPath, fileName, object : FontManager.FontDownloadListener {
                        override fun onSuccess() {
                            // The next tap on the label sees "下载完成" and dismisses the dialog.
                            stateTV.text = "下载完成"
                        }

                        override fun onError() {
                            // The partial file is deleted and the label keeps the failure text,
                            // which is neither "下载完成" nor "下载中...", so the next tap starts a fresh
                            // download.
                            stateTV.text = "下载失败，请检查网络后点击重试"
                            val fontFile = File(AppConfig.fontDir + "/" + fileName)
                            if (fontFile.exists()) {
                                fontFile.delete()
                            }
                            bar.progress = 0
                        }

                        override fun onProgress(progress: Float) {
                            val prog = (progress * 100).toInt()
                            bar.progress = prog
                        }
                    }, downPath)
                }
            }

            dialogView.findViewById<Button>(R.id.btn_download_cancel).setOnClickListener {
                // Only closes the dialog; unlike showFontDownloadDialog, no request is cancelled
                // here and no file is deleted.
                dialog.cancel()
            }

            dialog.setContentView(dialogView!!)
        }

        /**
         * 字号尺寸保存
         * */
        fun showSaveSizeDialog(activity: Activity, saveDialogListener: SizeCallback) {
            val dialog = Dialog(activity, R.style.MaterialDialogSheet)
            // Touching outside closes the dialog without calling saveDialogListener.
            dialog.setCanceledOnTouchOutside(true)  //手指触摸弹框外部区域，弹框消失

            val dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_save_size, null)
            dialog.setContentView(dialogView!!)
            dialog.show()
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM) //设置dialog显示在底部
                dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation) //添加动画效果
                val layoutParams = dialogWindow.attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialogWindow.attributes = layoutParams
            }

            // Defaults reported when Save is tapped before any radio button has been chosen.
            var width = 600
            var height = 800
            val sizeGroup = dialogView.findViewById<RadioGroup>(R.id.rb_group)
            val customLayout = dialogView.findViewById<LinearLayout>(R.id.ll_custom)
            // Preset buttons carry their size in their text as two integers joined by "*"; e.g.
            // "1080*1920" splits into width 1080 and height 1920. Choosing custom zeroes both so
            // they can only come from the text fields, and an empty label keeps the previous
            // values.
            sizeGroup.setOnCheckedChangeListener { _, checkedId ->
                if (checkedId == R.id.rb_custom) {
                    customLayout.visibility = View.VISIBLE
                    width = 0
                    height = 0
                } else {
                    customLayout.visibility = View.GONE
                    val sizeString = dialogView.findViewById<RadioButton>(checkedId).text
                    if (sizeString == null || sizeString.isEmpty()) {
                        return@setOnCheckedChangeListener
                    }
                    val size = sizeString.split("*")
                    width = size[0].toInt()
                    height = size[1].toInt()
                }
            }

            //取消
            dialogView.findViewById<Button>(R.id.btn_dialog_size_cancel).setOnClickListener {
                dialog.dismiss()
            }

            //保存
            dialogView.findViewById<Button>(R.id.btn_dialog_size_save).setOnClickListener {

                // Visibility of the custom layout, not the checked radio id, decides whether the
                // fields are read. Blank or non-numeric input makes toInt throw and shows the
                // toast; a zero in either field is rejected too; in both cases the dialog stays
                // open.
                if (customLayout.visibility == View.VISIBLE) {
                    try {
                        width = dialogView.findViewById<EditText>(R.id.et_custom_width).text.toString().toInt()
                        height = dialogView.findViewById<EditText>(R.id.et_custom_height).text.toString().toInt()
                    } catch (e: Exception) {
                        ToastUtils.showToast("请输入正确的宽高")
                        return@setOnClickListener
                    }

                    if (width == 0 || height == 0) {
                        ToastUtils.showToast("请输入正确的宽高")
                        return@setOnClickListener
                    }
                }

                // Reports the size before dismissing, whether it came from a preset, the custom
                // fields or the defaults.
                saveDialogListener.onSize(width, height)
                dialog.dismiss()
            }
        }

        /**
         * 底部菜单弹框
         * */
        fun showBottomMenu(activity: Activity, onDialogButtonListener: DialogButtonListener) {
            val dialog = Dialog(activity, R.style.MaterialDialogSheet)
            dialog.setCanceledOnTouchOutside(true)  //点击外部是否可以取消
            val dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_bottom_menu, null)
            dialog.setContentView(dialogView!!)
            dialog.show()
            val dialogWindow = dialog.window

            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM) //设置dialog显示在底部
                dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation) //添加动画效果
                val layoutParams = dialogWindow.attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialogWindow.attributes = layoutParams
            }

            // Overwrite calls onConfirm and save-as-new calls onCancel; the third button closes
            // the menu without calling either.
            dialogView.findViewById<TextView>(R.id.btn_save_overwrite).setOnClickListener {
                onDialogButtonListener.onConfirm()
                dialog.dismiss()
            }

            dialogView.findViewById<TextView>(R.id.btn_save_new).setOnClickListener {
                onDialogButtonListener.onCancel()
                dialog.dismiss()
            }

            dialogView.findViewById<TextView>(R.id.btn_dialog_update_menu_cancel).setOnClickListener {
                dialog.dismiss()
            }
        }

        /**
         * 底部列表弹框
         * */
        fun showBottomDialog(activity: Activity, dialogButtonListener: DialogButtonListener?): Dialog {
            // The dialog is returned already showing, so the caller can fill the list or close it
            // later; the listener may be null, in which case the buttons only close it.
            val dialog = Dialog(activity, R.style.MaterialDialogSheet)
            dialog.setCanceledOnTouchOutside(true)  //手指触摸弹框外部区域，弹框消失
            val dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_pick_list, null)

            dialog.setContentView(dialogView!!)
            dialog.show()
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.BOTTOM) //设置dialog显示在底部
                dialogWindow.setWindowAnimations(R.style.BottomDialog_Animation) //添加动画效果
                val layoutParams = dialogWindow.attributes
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialogWindow.attributes = layoutParams
            }

            // Closes the list without any callback.
            dialogView.findViewById<TextView>(R.id.btn_commit).setOnClickListener {
                dialog.dismiss()
            }

            dialogView.findViewById<TextView>(R.id.btn_pick_cancel).setOnClickListener {
                dialogButtonListener?.onCancel()
                dialog.dismiss()
            }

            dialogView.findViewById<TextView>(R.id.btn_sure).setOnClickListener {
                dialogButtonListener?.onConfirm()
                dialog.dismiss()
            }

            return dialog
        }

        /**
         * 文字弹框业务展示
         * */
        fun showContentDialog(activity: Activity, content: String, cancelText: String, confirmText: String, dialogButtonListener: DialogButtonListener) {
            val dialog = Dialog(activity, R.style.MaterialDialogSheet)
            // Touching outside closes the dialog and neither callback runs.
            dialog.setCanceledOnTouchOutside(true)  //手指触摸弹框外部区域，弹框消失

            val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_update_confirm, null)

            dialog.setContentView(dialogView!!)
            dialog.show()
            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER) //此处可以设置dialog显示的位置为居中
                val layoutParams = dialogWindow.attributes
                layoutParams.width = DimenUtils.dipToPixels(280f).toInt()
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialogWindow.attributes = layoutParams
            }

            dialogView.findViewById<TextView>(R.id.tv_content).text = content
            dialogView.findViewById<Button>(R.id.btn_cancel).text = cancelText
            dialogView.findViewById<Button>(R.id.btn_confirm).text = confirmText

            // Both buttons dismiss first and then call back, the reverse of the order used by the
            // bottom menu and size dialogs.
            dialogView.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
                dialog.dismiss()
                dialogButtonListener.onCancel()
            }

            dialogView.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
                dialog.dismiss()
                dialogButtonListener.onConfirm()
            }
        }

        /**
         * 离开编辑器时询问是否保存草稿：onConfirm 保存，onCancel 不保存
         * */
        fun showSaveDraftDialog(activity: Activity, dialogButtonListener: DialogButtonListener) {
            // The "不保存" button maps to onCancel and "保存" to onConfirm, since showContentDialog
            // fills cancelText into btn_cancel.
            showContentDialog(activity, "是否保存到草稿箱？", "不保存", "保存", dialogButtonListener)
        }

        /**
         * 草稿操作：onConfirm 打开编辑，onCancel 删除
         * */
        fun showDraftActionDialog(activity: Activity, dialogButtonListener: DialogButtonListener) {
            // Tapping outside closes it through showContentDialog with neither action called.
            showContentDialog(activity, "编辑或删除该草稿", "删除", "编辑", dialogButtonListener)
        }

        /**
         * 输入弹框业务展示
         * */
        fun showEditDialog(activity: Activity, initialText: String?, finishClickListener: StringCallback) {
            // Uses the default AlertDialog theme, unlike the other dialogs, and is stretched to
            // fill the whole screen over a transparent background.
            val dialog = AlertDialog.Builder(activity).create()
            dialog.setCanceledOnTouchOutside(false) //全屏对话框点击阴影区域，窗口不消失
            dialog.show()
            val dialogWindow = dialog.window

            if (dialogWindow != null) {
                dialogWindow.setBackgroundDrawableResource(R.color._00000000)//消除全屏对话框上下的黑色阴影
                // An AlertDialog sets FLAG_ALT_FOCUSABLE_IM when its content has no text editor;
                // clearing it lets the soft keyboard open for the EditText added afterwards.
                dialogWindow.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
                //初始化 LayoutParams
                val lp = dialogWindow.attributes
                //对 宽 高 进行赋值
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT
                lp.height = ViewGroup.LayoutParams.MATCH_PARENT

                //对dialog进行重绘
                dialogWindow.attributes = lp
            }

            val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_input, null)
            val editText = dialogView.findViewById<EditText>(R.id.et_input)
            // A null initialText leaves the field empty; the text is set before the view is
            // attached.
            editText.setText(initialText)
            editText.isFocusable = true//设置输入框可聚集
            editText.isFocusableInTouchMode = true//设置触摸聚焦
            editText.requestFocus()
            // Called after show() so the custom layout replaces the AlertDialog's default content.
            dialog.setContentView(dialogView!!)

            //完成
            dialogView.findViewById<ImageButton>(R.id.btn_finish).setOnClickListener {
                // Returns the text as typed, including an empty string; the close button returns
                // nothing.
                finishClickListener.onResult(editText.text.toString())
                dialog.dismiss()
            }

            //关闭
            dialogView.findViewById<ImageButton>(R.id.btn_close).setOnClickListener {
                dialog.dismiss()
            }
        }

        /**
         * 右侧滑出菜单
         * */
        fun showSideDialog(activity: Activity, dialogClickListener: StringCallback) {
            val dialog = Dialog(activity, R.style.MaterialDialogSheet)
            dialog.setCanceledOnTouchOutside(true)  //手指触摸弹框外部区域，弹框消失

            val dialogView = LayoutInflater.from(activity).inflate(R.layout.layout_dialog_pick_menu, null)

            dialog.setContentView(dialogView!!)
            dialog.show()

            val dialogWindow = dialog.window
            if (dialogWindow != null) {
                // Slides in from the right edge, 200 dp wide and as tall as the screen.
                dialogWindow.setGravity(Gravity.RIGHT) //设置dialog显示在右侧
                dialogWindow.setWindowAnimations(R.style.RightDialog_Animation) //添加动画效果
                val layoutParams = dialogWindow.attributes

                layoutParams.width = DimenUtils.dp2px(200f)
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                dialogWindow.attributes = layoutParams
            }

            dialogView.findViewById<ImageView>(R.id.btn_menu_close).setOnClickListener {
                dialog.dismiss()
            }

            //测试
            dialogView.findViewById<TextView>(R.id.btn_test).setOnClickListener {
                // it is the tapped TextView, so findViewById with its own id returns that view and
                // the callback receives the item's displayed label; callers must match on label
                // text, which follows the layout's strings.
                dialogClickListener.onResult(it.findViewById<TextView>(R.id.btn_test).text.toString())
                dialog.dismiss()
            }

            //云运行
            dialogView.findViewById<TextView>(R.id.btn_online).setOnClickListener {
                dialogClickListener.onResult(it.findViewById<TextView>(R.id.btn_online).text.toString())
                dialog.dismiss()
            }

            //打印
            dialogView.findViewById<TextView>(R.id.btn_print).setOnClickListener {
                dialogClickListener.onResult(it.findViewById<TextView>(R.id.btn_print).text.toString())
                dialog.dismiss()
            }

            //设置
            dialogView.findViewById<TextView>(R.id.btn_setting).setOnClickListener {
                dialogClickListener.onResult(it.findViewById<TextView>(R.id.btn_setting).text.toString())
                dialog.dismiss()
            }

            //公众号
            dialogView.findViewById<TextView>(R.id.btn_common).setOnClickListener {
                dialogClickListener.onResult(it.findViewById<TextView>(R.id.btn_common).text.toString())
                dialog.dismiss()
            }

            //官方QQ群
            dialogView.findViewById<TextView>(R.id.btn_qq).setOnClickListener {
                dialogClickListener.onResult(it.findViewById<TextView>(R.id.btn_qq).text.toString())
                dialog.dismiss()
            }

            // Like the items above, passes its own label and then closes the menu.
            dialogView.findViewById<TextView>(R.id.btn_chat).setOnClickListener {
                dialogClickListener.onResult(it.findViewById<TextView>(R.id.btn_chat).text.toString())
                dialog.dismiss()
            }
        }

        /**
         * 确认弹框
         * */
        fun showConfirmDialog(activity: Activity,dialogButtonListener: DialogButtonListener) {
            // Reuses the layout of showContentDialog but leaves the message and button texts as
            // the layout defines them.
            val dialog = Dialog(activity, R.style.MaterialDialogSheet)
            dialog.setCanceledOnTouchOutside(true)  //手指触摸弹框外部区域，弹框消失

            val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_update_confirm, null)

            dialog.setContentView(dialogView!!)
            dialog.show()
            val dialogWindow = dialog.window

            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER)
                //此处可以设置dialog显示的位置为居中
                val layoutParams = dialogWindow.attributes
                layoutParams.width = DimenUtils.dipToPixels(280f).toInt()
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dialogWindow.attributes = layoutParams
            }

            // Dismisses first and then calls back; tapping outside closes the dialog with neither
            // callback run.
            dialogView.findViewById<Button>(R.id.btn_cancel).setOnClickListener {
                dialog.dismiss()
                dialogButtonListener.onCancel()
            }

            dialogView.findViewById<Button>(R.id.btn_confirm).setOnClickListener {
                dialog.dismiss()
                dialogButtonListener.onConfirm()
            }
        }
    }
}
