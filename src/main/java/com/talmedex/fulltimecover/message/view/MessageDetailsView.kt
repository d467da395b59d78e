/*
 * Receives the details data fetched by MessageDetailsPresenter for a single message id.
 */
package com.talmedex.fulltimecover.message.view

import com.talmedex.fulltimecover.business.find.bean.MessageDetailsData
import com.ixnetro.bjlib.network.NetView

interface MessageDetailsView : NetView {
    fun showMessageDetails(details: MessageDetailsData)
}
