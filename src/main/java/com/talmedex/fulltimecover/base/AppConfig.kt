package com.talmedex.fulltimecover.base

import android.os.Environment
import okhttp3.HttpUrl
import java.io.File

object AppConfig {
    private val DEBUG = false


    val isDebug: Boolean
        get() = DEBUG

    val appId = "YOUR_APP_ID"

    /**
     * Address of the server: the stand-in server on this machine. The start command sets it with
     * the system property ftc.baseUrl, the tests set this field.
     */
    @JvmStatic
    var baseUrl: String = System.getProperty("ftc.baseUrl", "http://127.0.0.1:8080")

    /**
     * Hosts written in the code (fonts, web pages) whose pages and files [baseUrl] serves.
     */
    val standInHosts = setOf("app-api.fonts.example", "app.example", "site.example", "docs.app.example", "support.qq.com")

    /**
     * The url with a host of [standInHosts] pointed at [baseUrl]; other urls as they are.
     */
    @JvmStatic
    fun standInUrl(url: String): String {
        val parsed = HttpUrl.parse(url) ?: return url
        if (parsed.host() !in standInHosts) return url
        return baseUrl + parsed.encodedPath() + (parsed.encodedQuery()?.let { "?$it" } ?: "")
    }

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
