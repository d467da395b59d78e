package com.talmedex.fulltimecover.base

import android.os.Environment
import java.io.File

object AppConfig {
    private val DEBUG = false


    val isDebug: Boolean
        get() = DEBUG

    val appId = "YOUR_APP_ID"

    /**
     * 编辑封面路径
     */
    val coverDir = (Environment.getExternalStorageDirectory().absolutePath + File.separator + "fulltime/cover")

    /**
     * 蒙层草稿路径存储
     */
    val draftDir = (Environment.getExternalStorageDirectory().absolutePath + File.separator + "fulltime/draft")

    private val draftRealmDir= (Environment.getExternalStorageDirectory().absolutePath + File.separator + "fulltime/draft_realm")


    /**
     * 字体存储路径
     */
    val fontDir = (Environment.getExternalStorageDirectory().absolutePath + File.separator + "fulltime/full_font")

    /**
     * 页面间传参的 key
     */

    val arg1 = "arg1"
    /**
     * These are the shared extra keys, so sender and receiver must use the same constant.
     */
    val arg2 = "arg2"
    val arg3 = "arg3"
    val arg4 = "arg4"


}
