/*
 * Drives the work-details screen against the test server. It waits for the author's name to load,
 * follows the author, collects the work, and checks that the edit, share and avatar buttons start
 * the expected activities. Each tap is checked both on screen and in the server's user and work
 * records, which the test reads and changes directly.
 */
package com.talmedex.fulltimecover.home

import android.content.Intent
import android.widget.TextView
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.business.find.view.FindDetailsActivity
import com.talmedex.fulltimecover.business.my.view.UserDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.TestServer

@RunWith(RobolectricTestRunner::class)
class FindDetailsTest {
    @Before
    fun setUp() {
        TestServer.start()
    }

    @After
    fun tearDown() = TestServer.stop()

    /** Work details: shown from the server; follow, collect, re-edit, share and the author. */
    @Test
    fun detailsFollowCollectEditShareAuthor() {
        val me = TestServer.signIn()
        // Clearing my follows first makes the follow button start at 关注, whatever the signed-in
        // user followed before.
        me.follows.clear()
        val work = TestServer.server!!.works.values.first { it.author != me.id && !it.collectors.contains(me.id) }
        val intent = Intent().putExtra(AppConfig.arg1, work.id)
        val activity = Robolectric.buildActivity(FindDetailsActivity::class.java, intent).setup().get()
        val name = activity.findViewById<TextView>(R.id.find_username_tv)!!
        val author = TestServer.server!!.users[work.author]!!
        assertTrue(TestServer.waitFor { name.text == author.username })
        assertEquals(work.content, activity.findViewById<TextView>(R.id.find_content_tv)!!.text)

        val follow = activity.findViewById<TextView>(R.id.find_attention_tv)!!
        assertEquals("关注", follow.text)
        follow.performClick()
        assertTrue(TestServer.waitFor { follow.text == "已关注" })
        assertTrue(me.follows.contains(author.id))

        val collect = activity.findViewById<TextView>(R.id.details_collection_tvp)!!
        // The collect label holds the count as text. For example, "4" must become "5" after one
        // tap.
        val count = collect.text.toString().toInt()
        collect.performClick()
        assertTrue(TestServer.waitFor { collect.text == (count + 1).toString() })
        assertTrue(work.collectors.contains(me.id))

        // The shadow keeps started intents in order, and each nextStartedActivity call takes the
        // next one, so these checks must follow the order of the taps.
        val app = shadowOf(activity)
        activity.findViewById<android.view.View>(R.id.find_edit_ibtn)!!.performClick()
        val edit = app.nextStartedActivity
        assertEquals("com.talmedex.fulltimecover.business.cover.view.CoverStickerActivity", edit.component!!.className)
        // The edit intent carries a bundle under arg1, and the arg1 string inside that bundle
        // marks the share mode.
        assertEquals("share", edit.getBundleExtra(AppConfig.arg1)!!.getString(AppConfig.arg1))

        activity.findViewById<android.view.View>(R.id.details_share_ibtn)!!.performClick()
        assertEquals(Intent.ACTION_CHOOSER, app.nextStartedActivity.action)

        activity.findViewById<android.view.View>(R.id.find_avatar_iv)!!.performClick()
        val user = app.nextStartedActivity
        assertEquals(UserDetailsActivity::class.java.name, user.component!!.className)
        assertEquals(author.id, user.getIntExtra(AppConfig.arg1, 0))
    }
}
