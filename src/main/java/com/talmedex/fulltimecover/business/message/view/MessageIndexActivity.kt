/*
 * Hosts the message screen: a ViewPager holding a single MessageFragment under one "通知" tab, with
 * a FindViewPagerIndicator kept in step with scrolling. initData hides the toolbar, shows the
 * content and sets up the indicator tabs against the pager. It then installs a
 * FragmentPagerAdapter over a fixed fragment list, a page listener and a back button that finishes
 * the activity. No presenter is created.
 */
package com.talmedex.fulltimecover.business.message.view

import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.log.AppLogger
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.CommonActivity
import com.talmedex.fulltimecover.widget.FindViewPagerIndicator

class MessageIndexActivity : CommonActivity<Void>() {

    override fun initData() {
        removeToolbar()
        showContent()
        findViewById<FindViewPagerIndicator>(R.id.message_vpi).setupTabs(
            arrayOf("通知"),
            findViewById(R.id.message_vp)
        )
            val list = arrayListOf<Fragment>(
                MessageFragment()
            )
        findViewById<ViewPager>(R.id.message_vp).apply {
            // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the displayed page reaches the
            // resumed state; getItem returns the same instances held in list.
            adapter = object :FragmentPagerAdapter(supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){
                override fun getCount(): Int {
                    return list.size
                }
                override fun getItem(position: Int): Fragment {
                    return list[position]
                }

            }
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                    AppLogger.logD("onPageScrollStateChanged:$state")
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    AppLogger.logD("onPageScrolled:$position")
                    // Forwards position and offset so the indicator follows the swipe; the
                    // indicator is looked up again on every callback.
                    this@MessageIndexActivity.findViewById<FindViewPagerIndicator>(R.id.message_vpi).onPageScrolled(
                        position,
                        positionOffset
                    )
                }

                override fun onPageSelected(position: Int) {
                    AppLogger.logD("onPageSelected:$position")
                }
            })

            // Keeps every page in list retained off-screen; with the one page here the limit is 1.
            offscreenPageLimit = list.size
        }
        findViewById<ImageButton>(R.id.message_return_ibtn).setOnClickListener{
            finish()
        }
    }

    override fun createPresenter(): Void? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_message_index
    }
}
