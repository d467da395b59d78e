/*
 * Holds the signed-in user in memory; an empty userToken means signed out.
 */
package com.talmedex.fulltimecover.base

object UserSession {
    var userId: Int = 0

    var userName: String = "请登录"
    var userToken: String = ""
    var avatarUrl: String = ""

}
