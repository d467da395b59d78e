/*
 * Builds a two-page swipeable screen. After the lazily created content view is inflated,
 * setupViews wires a publish button, a tab indicator and a ViewPager holding two FindFragment
 * instances created with 0 and 1. Scroll callbacks pass position and offset to the indicator so it
 * follows the swipe, and page selection sends users without a token to login. Views are looked up
 * through getCachedView, whose map is emptied in onDestroyView so a recreated view tree is not
 * served references from the old one.
 */
package com.talmedex.fulltimecover.business.find.view

import app.log.AppLogger

import android.content.Intent
import android.view.View
import android.widget.ImageButton

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.CommonLazyFragment
import com.talmedex.fulltimecover.base.UserSession
import com.talmedex.fulltimecover.business.login.view.LoginActivity
import com.talmedex.fulltimecover.widget.FindViewPagerIndicator

class FindIndexFragment : CommonLazyFragment<Void>() {
    private var viewCache: HashMap<Int, View?>? = null

    override fun onCreateContentView(): View {
        // The stub gets its layout before inflating, and setupViews runs only after inflate
        // because every view it looks up comes from this layout.
        mViewStub.setLayoutResource(R.layout.content_find_index)
        val inflate = mViewStub.inflate()
        setupViews()
        return inflate
    }

    /**
     * No presenter is used here, which is why the type parameter is Void and null is returned.
     */
    override fun createPresenter(): Void? {
        return null
    }

    private fun setupViews() {
        showContent()

        (getCachedView(R.id.find_publish_ibtn) as ImageButton).setOnClickListener {
            startActivity(Intent(activity, PublishActivity::class.java))
        }

        // Both pages are created once and held in this list, so getItem hands back the same
        // instances instead of building a new fragment on each call.
        val fragments = arrayListOf(
            FindFragment.newInstance(0),
            FindFragment.newInstance(1)
        )
        (getCachedView(R.id.find_vpi) as FindViewPagerIndicator)
            .setupTabs(arrayOf("广场", "关注"), getCachedView(R.id.find_vp) as ViewPager)
        (getCachedView(R.id.find_vp) as ViewPager).adapter =
            object : FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getCount() = fragments.size

            }
        (getCachedView(R.id.find_vp) as ViewPager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                AppLogger.logV("onPageScrollStateChanged:${state}")
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                AppLogger.logV("onPageScrolled:${position}")
                (getCachedView(R.id.find_vpi) as FindViewPagerIndicator)
                    .onPageScrolled(position, positionOffset)
            }

            // Page 1 needs a non-empty login token; otherwise the login screen opens and the pager is
            // pushed back to page 0.
            override fun onPageSelected(position: Int) {
                AppLogger.logV("onPageSelected:${position}")
                // The second page requires a logged-in user
                if (position == 1) {
                    val token = UserSession.userToken
                    if (token.isNullOrEmpty()) {
                        startActivity(Intent(activity, LoginActivity::class.java))
                        showToast("请登录")
                        (getCachedView(R.id.find_vp) as ViewPager).currentItem = 0
                    }
                }
            }
        })
        (getCachedView(R.id.find_vp) as ViewPager).offscreenPageLimit = fragments.size
    }

    fun getCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        // A cached null counts as a miss, so an ID that was not found is searched for again on
        // every call.
        var selectedView: View? = viewCache!![id]
        if (selectedView == null) {
            // Before the fragment has a view, or after it is destroyed, there is nothing to
            // search, so null is returned and the cache is left untouched.
            if (view == null) return null
            selectedView = requireView().findViewById(id)
            viewCache!![id] = selectedView
        }
        return selectedView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }
}
