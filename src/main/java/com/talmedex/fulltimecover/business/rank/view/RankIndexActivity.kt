/*
 * Base screen for the tabbed rankings: subclasses supply tab titles and fragments. initData wires
 * them into the tab indicator and the ViewPager, forwards swipe offsets to the indicator, and
 * closes the screen on the return button. The shown subclasses call super.initData() before adding
 * their rules-button handler.
 */
package com.talmedex.fulltimecover.business.rank.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.log.AppLogger
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.CommonActivity
import kotlinx.android.synthetic.main.activity_active_rank.*

abstract class RankIndexActivity : CommonActivity<Nothing>() {
    abstract fun getFragments(): ArrayList<Fragment>
    abstract fun getTitles(): Array<String>
    override fun initData() {
        removeToolbar()
        showContent()
        rank_vpi.setupTabs(getTitles(), rank_vp)
        // The fragments are fetched once and captured by the adapter, so getItem returns these
        // same instances. Tabs come from the titles and pages from the fragments, so both lists
        // need equal counts.
        val fragments = getFragments()
        rank_vp.adapter =
                object : FragmentPagerAdapter(supportFragmentManager,
                        FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }
        }
        rank_vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                AppLogger.logV("onPageScrollStateChanged:${state}")
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                AppLogger.logV("onPageScrolled:${position}")
                rank_vpi.onPageScrolled(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                AppLogger.logV("onPageSelected:${position}")
            }
        })
        // Keeps every page attached, so switching tabs does not rebuild fragments.
        rank_vp.offscreenPageLimit = fragments.size
        rank_return_ibtn.setOnClickListener {
            this@RankIndexActivity.finish()
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_active_rank

    override fun createPresenter(): Nothing? = null
}
