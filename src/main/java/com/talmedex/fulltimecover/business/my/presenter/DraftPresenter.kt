/*
 * Streams every saved draft from Realm to the view, newest saveTime first, tagging each delivery
 * with the caller's index.
 */
package com.talmedex.fulltimecover.business.my.presenter

import com.talmedex.fulltimecover.business.my.bean.DraftDataBean
import com.talmedex.fulltimecover.my.view.DraftView
import com.ixnetro.bjlib.network.NetPresenter
import io.realm.Realm
import io.realm.Sort

class DraftPresenter : NetPresenter<DraftView>() {
    fun watchDrafts(index: Int) {
        val realm = Realm.getDefaultInstance()
        realm.where(DraftDataBean::class.java)
            .sort("saveTime", Sort.DESCENDING)
            .findAllAsync()
            .addChangeListener { draftDataBeanList, changeSet ->
                if (changeSet.isCompleteResult) {
                    view?.showDrafts(index, draftDataBeanList)
                }
            }
    }
}
