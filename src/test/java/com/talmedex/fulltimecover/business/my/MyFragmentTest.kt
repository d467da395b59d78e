package com.talmedex.fulltimecover.business.my

import android.view.ViewGroup
import android.widget.TextView
import com.ixnetro.bjlib.widget.RefreshRecyclerView
import com.talmedex.fulltimecover.MainActivity
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.my.bean.DraftDataBean
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.TestServer

@RunWith(RobolectricTestRunner::class)
class MyFragmentTest {
    @After
    fun tearDown() {
        TestServer.stop()
    }

    @Test
    fun myTabShowsTheServersProfileAndTheNewestDrafts() {
        TestServer.start()
        val user = TestServer.signIn()
        Realm.getDefaultInstance().executeTransaction { realm ->
            for (i in 1..4) {
                realm.createObject(DraftDataBean::class.java, "draft-$i").apply {
                    showImg = "draft-$i.png"
                    saveTime = i * 1000L
                }
            }
        }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the tab bar: 首页, the centre button, 我的
        (main.findViewById<ViewGroup>(R.id.rly_tab)).getChildAt(2).performClick()

        val name = { main.findViewById<TextView>(R.id.my_username_tv)?.text?.toString() }
        assertTrue(TestServer.waitFor { name() == user.username })
        assertEquals(user.sign, main.findViewById<TextView>(R.id.my_intro_tv).text.toString())
        assertEquals("4", main.findViewById<TextView>(R.id.my_drat_count_tv).text.toString())
        val drafts = main.findViewById<RefreshRecyclerView<DraftDataBean>>(R.id.my_draft_rrv).adapter
        assertEquals(4, drafts.data.size)
        assertEquals("draft-4", (drafts.data[0] as DraftDataBean).draftId)
    }
}
