/*
 * Covers the user-details screen for another user and for my own works, and the fans list with its
 * per-row follow button, all against the test server. Each test signs in, sets the server's follow
 * and work data directly, and opens the activity with a user id in arg1. It then polls the list
 * until it matches counts taken from the server. Taps are checked both on screen and in the
 * server's follow sets.
 */
package com.talmedex.fulltimecover.home

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.ixnetro.bjlib.widget.RefreshRecyclerView
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.business.find.bean.FindData
import com.talmedex.fulltimecover.business.find.bean.Author
import com.talmedex.fulltimecover.business.my.view.UserDetailsActivity
import com.talmedex.fulltimecover.business.my.view.UserListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.TestServer

@RunWith(RobolectricTestRunner::class)
class UserPagesTest {
    @Before
    fun setUp() {
        TestServer.start()
    }

    @After
    fun tearDown() = TestServer.stop()

    /** User details: profile header and works, follow from the header, open the fans. */
    @Test
    fun userDetailsShowFollowAndFans() {
        val me = TestServer.signIn()
        // Any user other than me; first throws if the server holds no other user.
        val other = TestServer.server!!.users.values.first { it.id != me.id }
        // Clearing my follows makes the header's follow button start unfollowed.
        me.follows.clear()
        // The list should show all of this user's works, so the same count is checked against the
        // header's works figure.
        val works = TestServer.server!!.works.values.count { it.author == other.id }
        val intent = Intent().putExtra(AppConfig.arg1, other.id)
        val activity = Robolectric.buildActivity(UserDetailsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RefreshRecyclerView<FindData>>(R.id.baseRecyclerView)!!
        assertTrue(TestServer.waitFor { list.adapter.data.size == works })
        assertEquals(other.username, activity.findViewById<TextView>(R.id.user_name_tv)!!.text)
        assertEquals(works.toString(), activity.findViewById<TextView>(R.id.works_tv)!!.text)

        val follow = activity.findViewById<TextView>(R.id.user_attention_tv)!!
        follow.performClick()
        assertTrue(TestServer.waitFor { follow.text == "已关注" })
        assertTrue(me.follows.contains(other.id))

        activity.findViewById<View>(R.id.fansContainer)!!.performClick()
        val fans = shadowOf(activity).nextStartedActivity
        assertEquals(UserListActivity::class.java.name, fans.component!!.className)
        assertEquals(other.id, fans.getIntExtra(AppConfig.arg1, 0))
    }

    /** My works (arg2 = false): the title says so, no profile header, the user's works. */
    @Test
    fun myWorksWithoutHeader() {
        val me = TestServer.signIn()
        val works = TestServer.server!!.works.values.count { it.author == me.id }
        // arg2 = false selects the my-works mode, which the title check and the missing-header
        // check rely on.
        val intent = Intent().putExtra(AppConfig.arg1, me.id).putExtra(AppConfig.arg2, false)
        val activity = Robolectric.buildActivity(UserDetailsActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RefreshRecyclerView<FindData>>(R.id.baseRecyclerView)!!
        assertTrue(TestServer.waitFor { list.adapter.data.size == works })
        assertEquals("我的作品", activity.findViewById<TextView>(R.id.mToolbarTitleTv)!!.text)
        // findViewById gives null here because the profile header's name view is not in this
        // screen's view tree.
        assertEquals(null, activity.findViewById<View>(R.id.user_name_tv))
    }

    /** User list: the fans of a user; the row button follows that fan, then unfollows. */
    @Test
    fun fansListFollowButton() {
        val me = TestServer.signIn()
        // Destructuring takes the first two users other than me; it throws if fewer than two
        // exist.
        val (other, fan) = TestServer.server!!.users.values.filter { it.id != me.id }
        // Clearing everyone's follows and then adding one makes fan the only follower of other, so
        // the list must be exactly [fan].
        TestServer.server!!.users.values.forEach { it.follows.clear() }
        fan.follows.add(other.id)
        val intent = Intent().putExtra(AppConfig.arg1, other.id)
        val activity = Robolectric.buildActivity(UserListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RefreshRecyclerView<Author>>(R.id.baseRecyclerView)!!
        // Ids are compared as an ordered list, so an extra or missing fan fails the check.
        assertTrue(TestServer.waitFor { list.adapter.data.map { (it as Author).id } == listOf(fan.id) })
        assertEquals(fan.username, activity.findViewById<TextView>(R.id.userItem_name)!!.text)

        val button = activity.findViewById<View>(R.id.userItem_followBtn)!!
        button.performClick()
        // The row's followStatus moves to 1 only after the server answers, so it is polled.
        assertTrue(TestServer.waitFor { (list.adapter.data[0] as Author).followStatus == 1 })
        assertTrue(me.follows.contains(fan.id))
        // The button is looked up again, because the row can be rebound after its status changes.
        activity.findViewById<View>(R.id.userItem_followBtn)!!.performClick()
        assertTrue(TestServer.waitFor { (list.adapter.data[0] as Author).followStatus == 0 })
        assertFalse(me.follows.contains(fan.id))
    }
}
