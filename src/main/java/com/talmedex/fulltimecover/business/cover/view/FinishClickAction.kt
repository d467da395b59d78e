/*
 * A click action that runs the activity's beforeFinish step first and only then finishes the
 * activity.
 */
package com.talmedex.fulltimecover.business.cover.view

internal class FinishClickAction(private val activity: CoverStickerActivity): () -> Unit {

    override fun invoke() {

        activity.beforeFinish()
        CoverStickerActivity.finishActivity(activity)
    }
}
