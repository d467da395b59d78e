package com.talmedex.fulltimecover.my.view

import com.ixnetro.bjlib.network.NetView

interface ActionResultView : NetView {
    /**
     * isFollow says which action the result is for; message is the text to show.
     */
    fun onActionResult(isFollow: Boolean, message: String)
}
