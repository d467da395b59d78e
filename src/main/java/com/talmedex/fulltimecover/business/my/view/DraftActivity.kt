/*
 * Shows the drafts screen by placing a DraftFragment, with publish mode off, into the shared
 * fragment container.
 */
package com.talmedex.fulltimecover.business.my.view

import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.CommonActivity

/**
 * describe:草稿箱
 */
class DraftActivity : CommonActivity<Nothing>() {
    override fun initData() {
        setToolbarTitle("草稿箱")
        showContent()
        // Skipping the add when the tag is already present keeps a restored activity from stacking
        // a second copy of the fragment.
        if (supportFragmentManager.findFragmentByTag("my_draft") == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.common_fl, DraftFragment.newInstance(false), "my_draft")
                .commit()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_fragment
    }

    override fun createPresenter(): Nothing? {
        return null
    }
}
