package com.talmedex.fulltimecover.my.view

import com.talmedex.fulltimecover.business.my.bean.DraftDataBean
import com.talmedex.fulltimecover.business.my.bean.Profile
import com.ixnetro.bjlib.network.NetView

interface MyView : NetView {
    fun showProfile(profile: Profile?)
    /**
     * position is passed along with the drafts so the view knows where they belong.
     */
    fun showDraftList(drafts: List<DraftDataBean>, position: Int)
}
