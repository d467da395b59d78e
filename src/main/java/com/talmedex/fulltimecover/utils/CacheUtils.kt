package com.talmedex.fulltimecover.utils

import app.util.AppContext
import app.util.FileUtils

object CacheUtils {
    /**
     * Deletes the app's cached files (images, web pages), inside and outside the app's storage.
     */
    fun clearCache() {
        AppContext.context.cacheDir.listFiles()?.forEach { FileUtils.delete(it) }
        AppContext.context.externalCacheDir?.listFiles()?.forEach { FileUtils.delete(it) }
    }
}
