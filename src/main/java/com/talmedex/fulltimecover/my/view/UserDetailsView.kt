/*
 * Receives a user's details with the caller's index, and the new follow state after it changes.
 */
package com.talmedex.fulltimecover.my.view

import com.talmedex.fulltimecover.business.my.bean.UserDetailsData
import com.ixnetro.bjlib.network.NetView

interface UserDetailsView : NetView {
    fun onFollowChanged(isAttentioned: Boolean)
    fun showUserDetails(index:Int, bean: UserDetailsData)
}
