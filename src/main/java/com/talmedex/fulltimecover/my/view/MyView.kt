package com.talmedex.fulltimecover.my.view

import com.talmedex.fulltimecover.business.my.bean.DraftDataBean
import com.talmedex.fulltimecover.business.my.bean.Profile
import com.ixnetro.bjlib.network.NetView

interface MyView : NetView {
    fun showProfile(profile: Profile?)
    /**
     * drafts holds at most the three newest drafts; draftCount is the number of all drafts.
     */
    fun showDraftList(drafts: List<DraftDataBean>, draftCount: Int)
}
