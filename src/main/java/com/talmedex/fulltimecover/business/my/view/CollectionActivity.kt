package com.talmedex.fulltimecover.business.my.view

import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.CommonActivity
import com.talmedex.fulltimecover.business.find.view.FindFragment

/**
 * describe:收藏
 */
class CollectionActivity : CommonActivity<Void>() {
    override fun initData() {
        setToolbarTitle("收藏")
        showContent()
        // The tag check stops a second fragment being added when the activity is recreated and the
        // manager restores the first one.
        if (supportFragmentManager.findFragmentByTag("collection") == null) {
            // Mode 3 is passed to FindFragment unchanged (0, 1 and 2 are the home pages); this
            // screen only hosts it under the "collection" tag.
            supportFragmentManager.beginTransaction()
                .add(R.id.common_fl, FindFragment.newInstance(3), "collection")
                .commit()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_fragment
    }

    override fun createPresenter(): Void? {
        return null
    }
}
