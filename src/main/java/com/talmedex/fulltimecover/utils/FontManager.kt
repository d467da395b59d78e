/*
 * Downloads font files with OkGo into AppConfig.fontDir and loads them back as typefaces by name.
 * getFontUrl turns a display name into a download address, and download hands it to OkGo with a
 * tag. FontDownloadCallback then forwards progress and errors to a FontDownloadListener and stores
 * the result under the caller's fileName, unpacking zip archives first. loadTypeface reads that
 * same path, so it finds a font only after onSuccess has put it there.
 */
package com.talmedex.fulltimecover.utils

import android.graphics.Typeface
import app.log.AppLogger
import app.util.FileUtils
import com.talmedex.fulltimecover.base.AppConfig
import com.lzy.okgo.OkGo
import com.lzy.okgo.callback.FileCallback
import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response
import java.io.File
import java.text.DecimalFormat

class FontManager {
    companion object {
        /**
         * Maps each font display name to the code that getFontUrl appends to the download address.
         */
        private val fontCodes = mapOf("思源黑体细" to "94",
                "思源宋体细" to "95",
                "思源宋体粗" to "96",
                "优设标题黑" to "97",
                "缘缘体行书" to "98",
                "胡晓波骚包体" to "99",
                "胡晓波男神体" to "100",
                "庞门正道轻松体" to "101",
                "庞门正道粗体" to "102",
                "站酷快乐体" to "103",
                "站酷小微LOGO体" to "104",
                "站酷庆科黄油体" to "105",
                "锋行草体" to "127",
                "汉仪贤二体" to "128",
                "新蒂下午茶" to "129",
                "沐瑶手写体" to "145",
                "入木三分" to "146",
                "锐字真言体" to "147",
                "书体坊硬笔行书" to "148",
                "台湾明体" to "149",
                "王汉宗超明体" to "150",
                "方正楷体" to "151",
                "方正仿宋" to "153",
                "粗圆体双空" to "154",
                "濑户字体" to "215",
                "源界明朝" to "216",
                "装甲明体" to "217",
                "汉字拼音体" to "218",
                "阿里巴巴普惠体" to "219",
                "演示佛系体" to "220",
                "演示悠然小楷" to "221",
                "胡晓波真帅体" to "222",
                "阿朱泡泡体" to "223",
                "包图小白体" to "224",
                "台北黑体粗体" to "225",
                "黄令东齐伋复刻" to "226",
                "黄令东细线体" to "227",
                "素材集市康康体" to "228",
                "清松手写体" to "229",
                "有爱圆体" to "230",
                "问藏书房" to "231"
        )

        /**
         * The tag groups the request so OkGo can cancel it by that tag; fileName is the name
         * loadTypeface later looks up.
         */
        fun download(downPath: String, fileName: String, progressListener: FontDownloadListener, tag: Any) {
            OkGo.get<File>(downPath)
                    .tag(tag)
                    .execute(FontDownloadCallback(fileName, progressListener, AppConfig.fontDir))
        }

        /**
         * A name missing from fontCodes makes the lookup null, which string concatenation appends
         * as the text "null".
         */
        fun getFontUrl(fontName: String) = "https://app-api.fonts.example/cover/download/" + fontCodes[fontName]

        class FontDownloadCallback(private val fileName: String, private val progressListener: FontDownloadListener, fontDir: String) : FileCallback(fontDir, "") {
            /**
             * Forwards OkGo's fraction, a value from 0 to 1; a null progress is skipped.
             */
            override fun downloadProgress(progress: Progress?) {
                super.downloadProgress(progress)
                progress?.let {
                    progressListener.onProgress(it.fraction)
                }
            }

            override fun onError(response: Response<File>?) {
                super.onError(response)
                progressListener.onError()
                AppLogger.logError("font_progress:downLoadError")
            }

            override fun onSuccess(response: Response<File>?) {
                val file = response?.body() as File
                val name = file.name
                // For "font.ttf" lastIndexOf is 4 and the extension is ".ttf"; a name with no dot
                // yields an empty extension.
                val lastIndexOf = name.lastIndexOf(".")
                val extension = when {
                    lastIndexOf != -1 -> {
                        name.substring(lastIndexOf)
                    }
                    else -> ""
                }
                // Matching is case-sensitive, so ".TTF" falls to the else branch, which renames
                // the file the same way.
                when (extension) {
                    ".ttf", ".otf" -> {
                        file.renameTo(File(AppConfig.fontDir + "/" + fileName))
                    }
                    ".zip" -> {
                        // Archives unpack into a folder of their own; the font in it takes
                        // fileName, so loadTypeface(fileName) finds it.
                        val unpacked = File(AppConfig.fontDir + "/" + fileName + ".unzip")
                        if (!FileUtils.unzip(file, unpacked.path)) {
                            // a failed extraction keeps the archive, drops what it unpacked and
                            // is reported as an error
                            unpacked.deleteRecursively()
                            progressListener.onError()
                            return
                        }
                        // Only the first .ttf or .otf found in the unpacked tree is kept, in any
                        // letter case; if none exists the rename is skipped and the folder is
                        // still deleted, leaving no font under fileName.
                        unpacked.walk().firstOrNull { it.extension.lowercase() in setOf("ttf", "otf") }?.renameTo(File(AppConfig.fontDir + "/" + fileName))
                        unpacked.deleteRecursively()
                    }
                    // A name the server chose without a known extension is still the font file.
                    else -> file.renameTo(File(AppConfig.fontDir + "/" + fileName))
                }
                // Reached for every download, once the file is renamed or unpacked.
                progressListener.onSuccess()
            }
        }

        /**
         * Any exception from Typeface.createFromFile becomes null, so callers must handle a null
         * typeface.
         */
        fun loadTypeface(name: String): Typeface? {
            val typefaceFile = File(AppConfig.fontDir + "/" + name)
            return try {
                Typeface.createFromFile(typefaceFile)
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Divides by 1024 * 1024 and keeps two decimals: 1572864 bytes gives "1.50", 524288 gives
         * "0.50".
         */
        fun formatSize(bytes: Long): String {
            return DecimalFormat("0.00").format(bytes.toFloat().div(1024 * 1024))
        }
    }

    /**
     * Follows one download; onError may come from OkGo or from a failed zip extraction.
     */
    interface FontDownloadListener {
        fun onSuccess()
        fun onProgress(progress: Float)
        fun onError()
    }
}
