/*
 * Declares a presenter bound to plain NetView, with no members of its own.
 */
package com.talmedex.fulltimecover.message.presenter

import com.ixnetro.bjlib.network.NetPresenter
import com.ixnetro.bjlib.network.NetView

class MessagePresenter : NetPresenter<NetView>()
