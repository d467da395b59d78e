/*
 * Exercises MainActivity against the test server: the tab bar and centre cover button, the login
 * prompt a guest gets on the third tab, and that a horizontal drag does not switch the pager. It
 * also checks that the four home pages fill from server data and that the template page opens the
 * editor. Helpers gather every TextView's text under a view and pick each page's list by fragment
 * type. The main looper is idled after taps so that page changes and posted work finish before the
 * assertions run.
 */
package com.talmedex.fulltimecover.home

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ixnetro.bjlib.widget.RefreshRecyclerView
import com.talmedex.fulltimecover.MainActivity
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.business.cover.bean.CoverListData
import com.talmedex.fulltimecover.business.cover.view.CoverFragment
import com.talmedex.fulltimecover.business.cover.view.CoverStickerActivity
import com.talmedex.fulltimecover.business.find.view.FindFragment
import com.talmedex.fulltimecover.business.find.view.HomeIndexFragment
import com.talmedex.fulltimecover.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.TestServer

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Before
    fun setUp() {
        TestServer.start()
    }

    @After
    fun tearDown() = TestServer.stop()

    /**
     * Depth-first walk that gathers text in layout order. Views that are neither text nor groups
     * add nothing, so the home indicator's result can be compared as an ordered list.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * CoverFragment keeps its list under refresh_view; the other pages keep theirs under
     * recyclerview.
     */
    private fun list(page: Fragment) =
        page.requireView().findViewById<RefreshRecyclerView<Any>>(if (page is CoverFragment) R.id.refresh_view else R.id.recyclerview)

    /** Main screen: both tabs, the centre button opens a blank cover, 我的 asks a guest to log in. */
    @Test
    fun tabsCentreButtonAndLoginGate() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = activity.findViewById<View>(R.id.rly_tab)!!
        assertTrue(texts(bar).containsAll(listOf("首页", "我的")))

        activity.findViewById<View>(R.id.main_cover_iv)!!.performClick()
        val cover = shadowOf(activity).nextStartedActivity
        assertEquals(CoverStickerActivity::class.java.name, cover.component!!.className)
        assertEquals("blank", cover.getStringExtra(AppConfig.arg1))

        (bar as ViewGroup).getChildAt(2).performClick()
        // Idling lets the pager switch and the login redirect run after the tap on the tab bar's
        // third child.
        shadowOf(Looper.getMainLooper()).idle()
        // For a guest, the pager still moves to index 2, and the app also starts the login screen
        // and shows a toast.
        assertEquals(2, activity.findViewById<ViewPager>(R.id.viewPager)!!.currentItem)
        assertEquals("com.talmedex.fulltimecover.business.login.view.LoginActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("请登录", ShadowToast.getTextOfLatestToast())
    }

    /** Main screen: swiping between the tabs is off, so a drag across 我的's draft heading stays on 我的. */
    @Test
    fun aDragDoesNotChangeTheTab() {
        // Signing in keeps the 我的 page from redirecting to login, so its draft heading is shown.
        TestServer.signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<ViewGroup>(R.id.rly_tab)!!.getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val pager = activity.findViewById<ViewPager>(R.id.viewPager)!!
        assertEquals(2, pager.currentItem)
        val heading = activity.findViewById<View>(R.id.draft_title_tv)!!
        assertTrue(heading.isShown)
        // The heading's window position anchors the drag, so the events land on it.
        val at = IntArray(2).also { heading.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        // Five events 50 ms apart, at the heading's vertical centre, move right 60 px each from 10
        // px into it: x goes from +10 to +250, a 240 px horizontal drag.
        val actions = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP)
        actions.forEachIndexed { i, action ->
            activity.window.decorView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, at[0] + 10f + i * 60, at[1] + heading.height / 2f, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        // The pager is still at index 2 after the drag, so the swipe was not taken as a tab
        // change.
        assertEquals(2, pager.currentItem)
    }

    /** Home feed: 最新, 推荐, 模板 and 关注 list the server's data; 模板 has the tutorial button and opens a template in the editor. */
    @Test
    fun homePagesListServerData() {
        val me = TestServer.signIn()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.fragments.first { it is HomeIndexFragment }
        assertTrue(texts(home.requireView().findViewById(R.id.find_vpi)) == listOf("最新", "推荐", "模板", "关注"))
        val pager = home.requireView().findViewById<ViewPager>(R.id.find_vp)
        // The home pager opens on 推荐, at index 1.
        assertEquals(1, pager.currentItem)
        // Takes all four pages from the adapter in tab order. Indexes 0 and 2 are checked below to
        // be FindFragment and CoverFragment.
        val pages = (0 until 4).map { (pager.adapter as FragmentPagerAdapter).getItem(it) }
        val server = TestServer.server!!
        val followed = server.works.values.count { me.follows.contains(it.author) }
        // Expected sizes: 最新 a full first page of 10, 推荐 at most 10 of all works, 模板 every
        // template, and 关注 at most 10 works by followed authors. For example, 3 followed works
        // gives 3.
        val expected = listOf(10, minOf(10, server.works.size), server.templates.size, minOf(10, followed))
        // Polled because the pages load asynchronously. A list without an adapter gives a null
        // size, which keeps the comparison false until every page has loaded.
        assertTrue(TestServer.waitFor { pages.map { list(it).adapter?.data?.size } == expected })
        assertTrue(pages[0] is FindFragment && pages[2] is CoverFragment)

        // Moves to 模板 so that the publish button acts as the tutorial button checked next.
        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        home.requireView().findViewById<View>(R.id.find_publish_ibtn).performClick()
        val tutorial = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, tutorial.component!!.className)
        assertEquals("http://docs.app.example/tutorial.html", tutorial.getStringExtra(AppConfig.arg1))
        val template = list(pages[2]).adapter.data[0] as CoverListData
        list(pages[2]).layoutManager!!.findViewByPosition(0)!!.performClick()
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(CoverStickerActivity::class.java.name, editor.component!!.className)
        assertEquals(template.id, editor.getIntExtra(AppConfig.arg1, 0))
        // No toast at all means that opening the template showed no message.
        assertNull(ShadowToast.getLatestToast())
    }
}
