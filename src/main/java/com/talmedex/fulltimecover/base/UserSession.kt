package com.talmedex.fulltimecover.base

object UserSession {
    var pageIndex:Int = 0

    var loginTip: String = "请登录"
    /**
     * An empty token means not logged in. It is held in memory only.
     */
    var userToken: String = ""
    var userId: String = ""

}
