package com.talmedex.fulltimecover.my.view

import com.ixnetro.bjlib.network.NetView

interface ActionResultView : NetView {
    /**
     * success says whether the profile was saved; message is the text to show.
     */
    fun onActionResult(success: Boolean, message: String)
}
