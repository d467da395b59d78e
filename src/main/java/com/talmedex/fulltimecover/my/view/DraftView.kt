/*
 * Receives drafts as Realm query results together with an index chosen by the caller.
 */
package com.talmedex.fulltimecover.my.view

import com.talmedex.fulltimecover.business.my.bean.DraftDataBean
import com.ixnetro.bjlib.network.NetView
import io.realm.RealmResults

interface DraftView : NetView {
    fun showDrafts(index: Int, drafts: RealmResults<DraftDataBean>)
}
