/*
 * Callbacks through which a post details screen receives its data and the confirmed collect and
 * follow states.
 */
package com.talmedex.fulltimecover.find.view

import com.talmedex.fulltimecover.business.find.bean.FindDetailsData
import com.ixnetro.bjlib.network.NetView

interface FindDetailsView : NetView {
    fun showFindDetails(findDetailsData: FindDetailsData)

    fun onCollectChanged(collect: Boolean)

    fun onFollowChanged(follow: Boolean)
}
