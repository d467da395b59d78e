/*
 * Invoked with a CoverPresenter, but ignores it and passes the callback's index and the loaded
 * MainCoverData to the callback presenter's view through showCover.
 */
package com.talmedex.fulltimecover.business.cover.presenter

import com.talmedex.fulltimecover.business.cover.bean.MainCoverData

/**
 * Hands the loaded cover data to the presenter's view.
 */
internal class CoverPresenterGetCoverDataLambda internal constructor(private val callback: CoverPresenter.CoverDataCallback, private val json: MainCoverData) : Function1<CoverPresenter, Unit> {

    override fun invoke(it: CoverPresenter) {
        callback.presenter.view.showCover(callback.index, json)
    }
}
