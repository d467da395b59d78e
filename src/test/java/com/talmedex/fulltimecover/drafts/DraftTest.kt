/*
 * Follows drafts from the editor into Realm and back. leaveAndSave finishes an editor and confirms
 * the save dialog, drafts reads what was stored, and DraftActivity lists, reopens and deletes the
 * draft. Steps supplies the shared moves: opening the editor, finding rows and dialogs, and
 * polling. TestServer runs for each test. The cases are a draft whose text has no style, a full
 * round trip whose JSON must come back unchanged after a second save, and a blank-canvas draft
 * that reopens with its default text.
 */
package com.talmedex.fulltimecover.drafts

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.business.find.view.PublishActivity
import com.talmedex.fulltimecover.business.my.bean.DraftDataBean
import com.talmedex.fulltimecover.business.my.view.DraftActivity
import com.xiaopo.flying.sticker.TextSticker
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import java.io.File

/** Leaving the editor saves a draft; the draft box lists it, reopens it as saved, deletes it. */
@RunWith(RobolectricTestRunner::class)
class DraftTest {
    @Before
    fun start() {
        TestServer.start()
    }

    @After
    fun stop() = TestServer.stop()

    /**
     * The query runs again on each call, so every check sees the drafts stored by then.
     */
    private fun drafts() = Realm.getDefaultInstance().where(DraftDataBean::class.java).findAllAsync()

    private fun leaveAndSave(editor: android.app.Activity) {
        // Calling finish brings up the save question rather than closing at once; the wait after
        // confirming covers the save that runs before the editor finishes.
        editor.finish()
        assertEquals("是否保存到草稿箱？", Steps.dialogText(R.id.tv_content))
        Steps.dialog().findViewById<Button>(R.id.btn_confirm).performClick()
        assertTrue(Steps.waitFor { editor.isFinishing })
    }

    @Test
    fun aDraftWhoseTextHasNoStyleOpens() {
        // One text cover of type 0 with a position but no style fields.
        val json = """{"cover":[{"type":0,"content":"无样式","coordinate":[10,10]}]}"""
        // A draft is opened with a Bundle under AppConfig.arg1 that holds the draft id under arg1
        // and its JSON under arg2.
        val editor = Steps.open(Intent().putExtra(AppConfig.arg1, Bundle().apply {
            putString(AppConfig.arg1, "draft-1"); putString(AppConfig.arg2, json) }))
        assertTrue(Steps.waitFor { Steps.stickers(editor).size == 1 })
        assertEquals("无样式", (Steps.stickers(editor)[0] as TextSticker).text)
    }

    @Test
    fun aDraftIsSavedListedReopenedAsSavedAndDeleted() {
        val editor = Steps.openTemplate(2)
        assertTrue(Steps.waitFor { Steps.stickers(editor).size == 3 })
        // the title gets a shadow as the 阴影 panel sets it; the selected (last) picture goes to the bottom layer
        val title = Steps.stickers(editor)[0] as TextSticker
        title.setShadowLayerRadius(4f); title.setShadowLayerDx(2f); title.setShadowLayerDy(3f); title.setShadowLayerColor(0xFF112233.toInt())
        title.borderPaint.setShadowLayer(4f, 2f, 3f, 0xFF112233.toInt())
        // With three stickers, moving the last one to the bottom shifts the title from index 0 to
        // index 1, which is where the reopened title is read below.
        editor.findViewById<View>(R.id.next_level_btn).performClick()
        leaveAndSave(editor)
        val saved = drafts().single()
        val json = saved.coverJsonData
        // The draft id is used as a file path; that file must be gone after deletion.
        val draftFile = File(saved.draftId)
        assertTrue(File(saved.showImg).exists())

        val box = Robolectric.buildActivity(DraftActivity::class.java).setup().get()
        // The box loads its rows asynchronously, so the wait ends when one row is counted.
        assertTrue(Steps.waitFor { Steps.count(box.window.decorView) == 1 })
        Steps.row(box.window.decorView, 0).performClick()
        val reopened = Steps.open(shadowOf(box).nextStartedActivity)
        assertTrue(Steps.waitFor { Steps.stickers(reopened).size == 3 })
        val again = Steps.stickers(reopened)[1] as TextSticker
        assertEquals("旅行日记", again.text)
        assertEquals(2f, again.shadowLayerDx, 0f)
        assertEquals(3f, again.shadowLayerDy, 0f)
        // All nine matrix values are compared within 0.01, so the title keeps its position, scale
        // and rotation through saving and reloading.
        assertArrayEquals(FloatArray(9).also { title.matrix.getValues(it) }, FloatArray(9).also { again.matrix.getValues(it) }, 0.01f)
        leaveAndSave(reopened)
        // Saving the reopened draft again must write the same JSON and still leave a single draft,
        // not a second one.
        assertEquals(json, drafts().single().coverJsonData)

        // the publish picker only picks a draft: its "···" stays hidden there
        val picker = Robolectric.buildActivity(PublishActivity::class.java).setup().get()
        assertEquals(View.GONE, Steps.row(Steps.draftPanel(picker), 0, R.id.delete_draft).visibility)

        val more = Steps.row(box.window.decorView, 0, R.id.delete_draft)
        assertEquals(View.VISIBLE, more.visibility)
        more.performClick()
        assertEquals("编辑或删除该草稿", Steps.dialogText(R.id.tv_content))
        // In this dialog btn_cancel is the delete choice.
        Steps.dialog().findViewById<Button>(R.id.btn_cancel).performClick()
        assertTrue(Steps.waitFor { box.findViewById<View>(R.id.draft_empty_rl).visibility == View.VISIBLE })
        assertEquals(0, drafts().size)
        // Deletion removes both the Realm record and the draft's file.
        assertFalse(draftFile.exists())
    }

    @Test
    fun aBlankCanvasDraftReopensWithoutAskingForAFont() {
        // Passing the string blank instead of a Bundle opens an empty canvas.
        val editor = Steps.open(Intent().putExtra(AppConfig.arg1, "blank"))
        editor.findViewById<View>(R.id.edit_text_tvp).performClick()
        assertTrue(Steps.waitFor { Steps.stickers(editor).size == 1 })
        leaveAndSave(editor)
        val draft = drafts().single()
        val reopened = Steps.open(Intent().putExtra(AppConfig.arg1, Bundle().apply {
            putString(AppConfig.arg1, draft.draftId); putString(AppConfig.arg2, draft.coverJsonData)
        }))
        // Reopening must not stall on a font prompt: the single sticker appears and keeps its
        // default text 请输入文字.
        assertTrue(Steps.waitFor { Steps.stickers(reopened).size == 1 })
        assertEquals("请输入文字", (Steps.stickers(reopened)[0] as TextSticker).text)
    }
}
