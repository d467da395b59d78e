package com.talmedex.fulltimecover.base

import com.ixnetro.bjlib.mvp.base.AbstractLazyFragment

/**
 * Base of the app's lazy fragments: the page content is in place once built, and errors are told
 * to the user.
 */
abstract class CommonLazyFragment<T> : AbstractLazyFragment<T>() {

    open fun showContent() {
        hideLoading()
    }

    override fun onError(code: Int, message: String) {
        super.onError(code, message)
        // Every error reaches the user as a toast, even when the message is empty.
        showToast(message)
    }
}
