/*
 * Checks the 我的 tab of MainActivity end to end. The profile comes from TestServer, and the draft
 * list and its count come from drafts written straight into Realm. The settings dialog and the
 * draft dialog lead to the about page and to the editor. The server is started inside the test and
 * stopped in tearDown. Drafts are expected newest first by saveTime, so the last part checks that
 * deleting the first row moves the next draft up.
 */
package com.talmedex.fulltimecover.business.my

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixnetro.bjlib.widget.RefreshRecyclerView
import com.talmedex.fulltimecover.MainActivity
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.base.PageUrls
import com.talmedex.fulltimecover.webview.WebViewActivity
import com.talmedex.fulltimecover.business.my.bean.DraftDataBean
import com.talmedex.fulltimecover.business.cover.view.CoverStickerActivity
import com.talmedex.fulltimecover.drafts.Steps
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.server.TestServer

@RunWith(RobolectricTestRunner::class)
class MyFragmentTest {
    @After
    fun tearDown() {
        TestServer.stop()
    }

    @Test
    fun myTabShowsTheServersProfileTheNewestDraftsAndItsPages() {
        TestServer.start()
        val user = TestServer.signIn()
        // Four drafts, draft-1 to draft-4, with saveTime 1000 to 4000; draft-4 has the largest
        // value and is expected in the first row.
        Realm.getDefaultInstance().executeTransaction { realm ->
            for (i in 1..4) {
                realm.createObject(DraftDataBean::class.java, "draft-$i").apply {
                    showImg = "draft-$i.png"
                    saveTime = i * 1000L
                }
            }
        }

        // MainActivity opens on its first tab; the 我的 tab is reached below by clicking child 2 of
        // the tab bar.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // the tab bar: 首页, the centre button, 我的
        (main.findViewById<ViewGroup>(R.id.rly_tab)).getChildAt(2).performClick()

        val name = { main.findViewById<TextView>(R.id.my_username_tv)?.text?.toString() }
        // The name is read null-safely because the tab's views may not exist until the fragment is
        // shown; the wait ends once the server's name is on screen.
        assertTrue(TestServer.waitFor { name() == user.username })
        assertEquals(user.sign, main.findViewById<TextView>(R.id.my_intro_tv).text.toString())
        // The count shows 4, one for each draft written above.
        assertEquals("4", main.findViewById<TextView>(R.id.my_drat_count_tv).text.toString())
        val drafts = main.findViewById<RefreshRecyclerView<DraftDataBean>>(R.id.my_draft_rrv).adapter
        assertEquals(4, drafts.data.size)
        assertEquals("draft-4", (drafts.data[0] as DraftDataBean).draftId)

        // the side menu's "about" opens its page
        main.findViewById<View>(R.id.my_setting_ibtn).performClick()
        // The menu appears as a dialog, so the button is looked up in ShadowDialog's latest dialog
        // rather than in the activity.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_test).performClick()
        val page = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals(PageUrls.aboutUrl(), page.getStringExtra(AppConfig.arg1))

        // a draft's "···" opens its edit/delete dialog; 编辑 opens the draft in the editor
        val more = Steps.row(main.findViewById(R.id.my_draft_rrv), 0, R.id.delete_draft)
        assertEquals(View.VISIBLE, more.visibility)
        more.performClick()
        assertEquals("编辑或删除该草稿", Steps.dialogText(R.id.tv_content))
        Steps.dialog().findViewById<View>(R.id.btn_confirm).performClick()
        val editor = shadowOf(main).nextStartedActivity
        assertEquals(CoverStickerActivity::class.java.name, editor.component!!.className)
        // The draft id reaches the editor nested: a Bundle under AppConfig.arg1 that holds the id
        // under arg1 again.
        assertEquals("draft-4", editor.getBundleExtra(AppConfig.arg1)!!.getString(AppConfig.arg1))

        // 删除 removes that draft; the rows follow, so 编辑 on the first row now opens draft-3
        more.performClick()
        // In this dialog btn_cancel deletes and btn_confirm edits.
        Steps.dialog().findViewById<View>(R.id.btn_cancel).performClick()
        // Idling the main looper lets the adapter apply the deletion before the size check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, drafts.data.size)
        // The row is looked up again because the old view may now be bound to another draft.
        Steps.row(main.findViewById(R.id.my_draft_rrv), 0, R.id.delete_draft).performClick()
        Steps.dialog().findViewById<View>(R.id.btn_confirm).performClick()
        assertEquals("draft-3", shadowOf(main).nextStartedActivity.getBundleExtra(AppConfig.arg1)!!.getString(AppConfig.arg1))
    }
}
