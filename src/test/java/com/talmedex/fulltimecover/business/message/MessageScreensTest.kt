/*
 * Exercises the message list, details, comment list and settings screens under Robolectric, each
 * opened from its own intent or a fragment transaction. Every test starts TestServer and signs in
 * a fresh user first, then stops the server afterwards, so read marks never carry over. The views
 * and texts helpers walk the view tree depth first, so assertions can compare whole columns of
 * rows in layout order. The settings test ends by checking that a destroyed screen can be garbage
 * collected.
 */
package com.talmedex.fulltimecover.business.message

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixnetro.bjlib.widget.RefreshRecyclerView
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.business.message.bean.MessageCommentData
import com.talmedex.fulltimecover.business.message.view.MessageCommentListFragment
import com.talmedex.fulltimecover.business.message.bean.MessageData
import com.talmedex.fulltimecover.business.message.view.MessageDetailsActivity
import com.talmedex.fulltimecover.business.message.view.MessageIndexActivity
import com.talmedex.fulltimecover.business.message.view.MessageSettingActivity
import com.talmedex.fulltimecover.webview.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.server.StandInServer
import standin.server.TestServer
import java.lang.ref.WeakReference

/** The message screens, started by their intents, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class MessageScreensTest {

    /**
     * Set in start by signIn; the list test checks that this user's id ends up in every message's
     * readBy set.
     */
    private lateinit var user: StandInServer.User

    @Before
    fun start() {
        TestServer.start()
        user = TestServer.signIn()
    }

    @After
    fun stop() = TestServer.stop()

    /** Views with [id] under [v], in layout order. */
    private fun views(v: View, id: Int): List<View> = listOf(v).filter { it.id == id } +
            if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it), id) } else emptyList()

    /**
     * Matches that are not TextViews are dropped, so an id shared with a plain View is skipped
     * rather than failing a cast.
     */
    private fun texts(v: View, id: Int) = views(v, id).filterIsInstance<TextView>().map { it.text.toString() }

    @Test
    fun listShowsMessagesAndMarksAllRead() {
        val activity = Robolectric.buildActivity(MessageIndexActivity::class.java).setup().get()
        val list = activity.findViewById<RefreshRecyclerView<MessageData>>(R.id.my_message_prl)
        // The rows arrive after the server replies, so the test waits for exactly three before
        // reading any text.
        assertTrue(TestServer.waitFor { list.adapter.data.size == 3 })
        assertEquals(listOf("欢迎使用", "新手教程", "新模板上线"), texts(list, R.id.msg_item_title_tv))
        // This is a function rather than a value, so each call reads the visibilities again after
        // the rows are rebound.
        val dots = { views(list, R.id.msg_item_unread_view).map { it.visibility } }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE), dots())

        activity.findViewById<View>(R.id.my_allreaded_ibtn).performClick()
        // Marking everything read goes to the server and back to the rows, hence the wait until
        // every dot is GONE.
        assertTrue(TestServer.waitFor { dots().all { it == View.GONE } })
        assertTrue(TestServer.server!!.messages.values.all { user.id in it.readBy })

        // A message with a page opens the web view on its url, the others their details by id.
        val rows = views(list, R.id.msg_item_title_tv).map { it.parent as View }
        rows[1].performClick()
        // nextStartedActivity takes the intent off Robolectric's queue, so the later call sees
        // only the intent from the second click.
        val web = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, web.component!!.className)
        assertTrue(web.getStringExtra(AppConfig.arg1)!!.endsWith("/pages/message-2.html"))
        rows[0].performClick()
        val details = shadowOf(activity).nextStartedActivity
        assertEquals(MessageDetailsActivity::class.java.name, details.component!!.className)
        // The id extra is read with a default of 0, so a missing extra fails the comparison with
        // 1.
        assertEquals(1, details.getIntExtra(AppConfig.arg1, 0))
    }

    @Test
    fun detailsShowTheMessageHtml() {
        val intent = Intent().putExtra(AppConfig.arg1, 1)
        val activity = Robolectric.buildActivity(MessageDetailsActivity::class.java, intent).setup().get()
        val title = activity.findViewById<TextView>(R.id.messagedetilas_title_tv)
        assertTrue(TestServer.waitFor { title.text.isNotEmpty() })
        assertEquals("欢迎使用", title.text.toString())
        assertEquals("2026-12-01 09:00", activity.findViewById<TextView>(R.id.messagedetilas_time_tv).text.toString())
        val content = activity.findViewById<TextView>(R.id.messagedetilas_content_tv).text.toString()
        // trim allows for the whitespace left around the text once the HTML body is rendered.
        assertEquals("欢迎！在这里制作并发表你的封面。", content.trim())
        assertEquals("消息内容", activity.findViewById<TextView>(R.id.mToolbarTitleTv).text.toString())
    }

    @Test
    fun commentMessagesShowTheirAction() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Hosts the fragment in a plain AppCompatActivity so it runs without the message index
        // screen; commitNow attaches it at once.
        host.supportFragmentManager.beginTransaction()
                .add(android.R.id.content, MessageCommentListFragment()).commitNow()
        // Idling the main looper runs the queued loading work, so the list is already filled and
        // the size check needs no waitFor.
        shadowOf(Looper.getMainLooper()).idle()
        val list = host.findViewById<RefreshRecyclerView<MessageCommentData>>(R.id.message_comment_prl)
        assertEquals(20, list.adapter.data.size)
        assertEquals(listOf("回复了您的作品：谢谢你的喜欢", "收藏了您的作品", "发布了新作品"),
                texts(list, R.id.msg_comment_ys_name_tv).take(3))
        // A reply shows the earlier comment and no work image; the others show the work image.
        assertEquals("我的评论：很喜欢这个封面", texts(list, R.id.msg_comment_tv)[0])
        val images = views(list, R.id.msg_comment_img_iv).map { it.visibility }
        // The first row is the reply, with its image hidden; the second row shows its work image.
        assertEquals(listOf(View.GONE, View.VISIBLE), images.take(2))
    }

    /** Shows 消息开关, checks its switches, closes it; what is left is a weak reference to it. */
    private fun settingsScreenClosed(): WeakReference<Activity> {
        // The controller is kept so the activity can be driven through pause, stop and destroy
        // below.
        val screen = Robolectric.buildActivity(MessageSettingActivity::class.java).setup()
        val activity = screen.get()
        assertEquals("消息开关", activity.findViewById<TextView>(R.id.mToolbarTitleTv).text.toString())
        val root = activity.findViewById<ViewGroup>(android.R.id.content)
        // The switch labels carry no ids, so texts is called with View.NO_ID, and the four labels
        // must be among all the id-less TextView texts.
        assertTrue(texts(root, View.NO_ID).containsAll(listOf("评论通知", "收藏通知", "关注通知", "系统通知")))
        screen.pause().stop().destroy()
        // The activity is handed back only as a weak reference, from a separate function, so the
        // test itself holds no strong reference once the screen is destroyed.
        return WeakReference(activity)
    }

    @Test
    fun settingsScreenShowsTheSwitches() {
        // Up to 20 rounds are allowed, each a gc followed by a 50 ms sleep, about one second in
        // all; the first round that finds the reference cleared ends the loop.
        val closed = settingsScreenClosed()
        // nothing the app keeps (as a callback registered when a screen is created) holds it once closed
        assertTrue((0 until 20).any { System.gc(); Thread.sleep(50); closed.get() == null })
    }
}
