/*
 * Helpers that copy trimmed text to the system clipboard and open a link through an ACTION_VIEW
 * intent, telling the user by toast when a link can't be opened.
 */
package com.talmedex.fulltimecover.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.ClipboardManager
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import app.util.ToastUtils

object SystemUtils {

    fun copyToClipboard(context: Context, text: String) {
        // Below Honeycomb only the older text-only ClipboardManager exists; both paths trim
        // leading and trailing characters up to and including space, so "  abc\n" is stored as
        // "abc".
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            (context
                    .getSystemService(Context.CLIPBOARD_SERVICE) as android.text.ClipboardManager).text = text.trim { it <= ' ' }
            return
        }
        (context
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).text = text.trim { it <= ' ' }
    }

    fun openUrl(context: Context, targetUrl: String) {
        if (TextUtils.isEmpty(targetUrl) || targetUrl.startsWith("file://")) {

            // 特殊链接无法使用浏览器打开
            ToastUtils.showToast(targetUrl + " 该链接无法使用浏览器打开。")
            return
        }
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.data = Uri.parse(targetUrl)
        // When no app can handle ACTION_VIEW for this URI the user is told, as for the links
        // above; a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showToast(targetUrl + " 该链接无法使用浏览器打开。")
        }
    }
}
