/*
 * Follow ranking screen: both tabs hold AttentionListFragment instances of type 0, so rows show
 * fans counts. After the base setup, the rules button shows a toast.
 */
package com.talmedex.fulltimecover.business.rank.view

import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.activity_active_rank.*

class AttentionRankActivity : RankIndexActivity() {
    override fun initData() {
        super.initData()
        rank_rule_ibtn.setOnClickListener {
            showToast("关注榜规则")
        }
    }

    override fun getTitles(): Array<String> = arrayOf("周榜", "总榜")

    override fun getFragments(): ArrayList<Fragment> {
        return arrayListOf(AttentionListFragment.newInstance(0)
                ,AttentionListFragment.newInstance(0))
    }

}
