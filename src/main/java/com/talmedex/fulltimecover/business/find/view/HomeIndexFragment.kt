/*
 * Builds a four-page ViewPager with a tab strip and a floating publish button whose icon and tap
 * target follow the selected page. onCreateContentView inflates fragment_find into the lazy
 * fragment's stub before initView runs, because initView reaches the layout's views through
 * synthetic properties that only resolve after inflation. The page change listener is the only
 * place the button is rewired after setup. The fragment has no presenter.
 */
package com.talmedex.fulltimecover.business.find.view

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.log.AppLogger
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.base.CommonLazyFragment
import com.talmedex.fulltimecover.business.cover.view.CoverFragment
import com.talmedex.fulltimecover.outcome.applyTrue
import com.talmedex.fulltimecover.outcome.otherwise
import com.talmedex.fulltimecover.webview.WebViewActivity
import kotlinx.android.synthetic.main.fragment_find.*

class HomeIndexFragment : CommonLazyFragment<Nothing>() {

    override fun onCreateContentView(): View {
        mViewStub.setLayoutResource(R.layout.fragment_find)
        val view = mViewStub.inflate()
        initView()
        return view
    }

    private fun initView() {
        prepareView()
        // Page order must match the tab titles passed to setupTabs: positions 0, 1 and 3 are
        // FindFragment instances (types 0, 2 and 1), 2 is the cover page.
        val fragments = arrayOf<Fragment>(FindFragment.newInstance(0), FindFragment.newInstance(2)
                , CoverFragment.createInstance(), FindFragment.newInstance(1))
        // The adapter hands back these same instances on every getItem call, so each page is
        // created once here rather than on demand.
        val fragmentList = arrayListOf(*fragments)
        // This is the default tap target before any page change; onPageSelected replaces it each
        // time a page is selected.
        find_publish_ibtn.setOnClickListener { startActivity(Intent(activity, PublishActivity::class.java)) }
        find_vpi.setupTabs(arrayOf("最新", "推荐", "模板", "关注"), find_vp)
        find_vp.adapter = object : FragmentPagerAdapter(childFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getCount(): Int {
                return fragmentList.size
            }
        }
        find_vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                AppLogger.logV("onPageScrollStateChanged:$state")
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                AppLogger.logV("onPageScrolled:$position")
                // Forwards the position and fractional offset to find_vpi so its tab highlight can
                // follow a swipe in progress.
                find_vpi.onPageScrolled(position, positionOffset)
            }

            override fun onPageSelected(position: Int) {
                AppLogger.logV("onPageSelected:$position")
                // Position 2 is the CoverFragment page. There the button gets the R.drawable.unite
                // icon and opens WebViewActivity with a page address in AppConfig.arg1; every
                // other page restores the camera icon and PublishActivity.
                val isCover = position == 2
                if (isCover) {
                    find_publish_ibtn.setImageResource(R.drawable.unite)
                } else {
                    find_publish_ibtn.setImageResource(R.drawable.ico_take_pic_btn)
                }
                isCover.applyTrue {
                    find_publish_ibtn.setOnClickListener {
                        val intent = Intent(hostActivity, WebViewActivity::class.java).apply { putExtra(AppConfig.arg1, "http://docs.app.example/tutorial.html") }
                        startActivity(intent)
                    }
                }.otherwise {
                    find_publish_ibtn.setOnClickListener { startActivity(Intent(activity, PublishActivity::class.java)) }
                }
            }
        })
        // With the limit equal to the page count, all four pages stay attached once built, while
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT still resumes only the visible one.
        find_vp.offscreenPageLimit = fragmentList.size
        // Opens on position 1, the FindFragment of type 2.
        find_vp.currentItem = 1
    }

    override fun createPresenter(): Nothing? {
        return null
    }

}
