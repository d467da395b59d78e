/*
 * Works ranking screen: the two tabs hold WorksRankListFragment instances created with 0 and 1, in
 * tab order. After the base setup, the rules button shows a toast.
 */
package com.talmedex.fulltimecover.business.rank.view

import androidx.fragment.app.Fragment
import kotlinx.android.synthetic.main.activity_active_rank.*

class WorksRankActivity : RankIndexActivity() {
    override fun initData() {
        super.initData()
        rank_rule_ibtn.setOnClickListener {
            showToast("作品榜规则")
        }
    }

    override fun getTitles(): Array<String> = arrayOf("周榜", "总榜")

    override fun getFragments(): ArrayList<Fragment> = arrayListOf(
            WorksRankListFragment.Factory.newInstance(0),
            WorksRankListFragment.Factory.newInstance(1))

}
