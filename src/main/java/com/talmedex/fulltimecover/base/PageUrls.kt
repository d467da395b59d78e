package com.talmedex.fulltimecover.base

/**
 * Addresses of the pages the my tab opens.
 */
object PageUrls {
    /**
     * These are plain http addresses, which load only where cleartext traffic is allowed.
     */
    fun aboutUrl(): String = "http://app.example/about.html"

    fun helpUrl(): String = "http://app.example/help.html"
}
