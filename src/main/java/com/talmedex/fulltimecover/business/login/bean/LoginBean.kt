/*
 * Holds a login result: the token, the user as an Author, and a first-login flag.
 */
package com.talmedex.fulltimecover.business.login.bean

import com.talmedex.fulltimecover.business.find.bean.Author

data class LoginBean(
    val token: String,
    val userinfo: Author,
    val first: Boolean
)
