/*
 * Tests publishing a draft from PublishActivity. start prepares each test: it starts the server,
 * signs in a user, writes one draft into Realm with a local thumbnail and a local image sticker,
 * opens the screen and picks that draft. publish types the intro and presses the button. The tests
 * check a successful publish through the server's works and explore list, the refusal of a short
 * intro, and a failed upload that publishes nothing, after which a later draft uploads only its
 * own image.
 */
package com.talmedex.fulltimecover.drafts

import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import app.util.ToastUtils
import com.google.gson.Gson
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.find.view.PublishActivity
import com.talmedex.fulltimecover.business.my.bean.DraftDataBean
import com.xiaopo.flying.sticker.bean.Background
import com.xiaopo.flying.sticker.bean.Cover
import com.xiaopo.flying.sticker.bean.CoverTemplateBean
import io.realm.Realm
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import standin.server.TestServer
import java.io.File
import java.net.URL

/** A draft picked in 发表作品 has its local images uploaded, then becomes a work in 最新.
 *  Native graphics, as the app's start runs: its image decoder needs java.io opened (pom's argLine). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PublishTest {
    /**
     * Reassigned in aFailedUploadStopsThePublish when the server is started again.
     */
    private lateinit var server: StandInServer
    private lateinit var screen: PublishActivity

    @Before
    fun start() {
        server = TestServer.start()
        TestServer.signIn()
        // ToastUtils holds back the text it showed last for 2 s, and that outlives a test (发表成功 in the one before)
        ToastUtils.showToast("")
        // a draft as the editor leaves one: a local thumbnail and a local image sticker
        val dir = RuntimeEnvironment.getApplication().filesDir
        // Writes a 40×40 PNG under filesDir and returns its path, so both images are real local
        // files.
        val png = { name: String -> File(dir, name).also { f -> f.outputStream().use { Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }.path }
        val thumb = png("thumb.png")
        // One image cover of type 1 at 10,10, sized 40×40, whose imgUrl is a local path that
        // publishing must replace with an uploaded url.
        val template = CoverTemplateBean(Background(""), arrayListOf(Cover(coordinate = mutableListOf(10f, 10f), width = 40f, height = 40f, imgUrl = png("sticker.png"), type = 1)))
        Realm.getDefaultInstance().executeTransaction {
            // The thumbnail path also serves as the draft's primary key.
            it.createObject(DraftDataBean::class.java, thumb).apply {
                showImg = thumb; coverJsonData = Gson().toJson(template); saveTime = 1L
            }
        }
        screen = Robolectric.buildActivity(PublishActivity::class.java).setup().get()
        Steps.row(Steps.draftPanel(screen), 0).performClick()
    }

    @After
    fun stop() = TestServer.stop()

    private fun publish(intro: String) {
        screen.findViewById<EditText>(R.id.publish_intro_et).setText(intro)
        screen.findViewById<View>(R.id.publish_ensure_btn).performClick()
    }

    @Test
    fun aPickedDraftIsPublishedAndShowsInTheNewestList() {
        val works = server.works.size
        publish("周末读书会的封面")
        assertTrue(Steps.waitFor { screen.isFinishing })
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast())
        assertEquals(works + 1, server.works.size)
        // The newest work is the one with the largest id.
        val work = server.works.values.maxByOrNull { it.id }!!
        assertTrue(work.cover.startsWith(server.baseUrl + "/images/upload/"))
        assertTrue(work.templateJson.contains(server.baseUrl + "/images/upload/"))
        // Reads page 1 of the explore list straight from the server.
        assertTrue(URL(server.baseUrl + "/cover/explore/list?page=1").readText().contains("周末读书会的封面"))
    }

    @Test
    fun anIntroUnderFiveCharactersIsRefused() {
        // 太短了 has three characters, under the five required.
        publish("太短了")
        assertEquals("请输入不少于5个字的想法介绍", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
    }

    @Test
    fun aFailedUploadStopsThePublish() {
        val works = server.works.size
        // With the server stopped, the image upload fails.
        server.stop()
        publish("周末读书会的封面")
        assertTrue(Steps.waitFor { ShadowToast.getTextOfLatestToast() == "图片上传失败" })
        assertFalse(screen.isFinishing)
        assertEquals(works, server.works.size)

        // server back; another draft, with no sticker, is picked and published without the first one's images
        server = TestServer.start()
        TestServer.signIn()
        // Reuses the thumbnail written in start.
        val thumb = File(RuntimeEnvironment.getApplication().filesDir, "thumb.png").path
        Realm.getDefaultInstance().executeTransaction {
            it.createObject(DraftDataBean::class.java, "draft-2").apply {
                showImg = thumb; coverJsonData = Gson().toJson(CoverTemplateBean(Background(""), arrayListOf())); saveTime = 2L
            }
        }
        // Tapping the cover opens the draft panel again, which now lists both drafts.
        screen.findViewById<View>(R.id.publish_cover_iv).performClick()
        val panel = screen.findViewById<View>(R.id.draft_fl)
        assertTrue(Steps.waitFor { Steps.count(panel) == 2 })
        // Row 0 is draft-2; the single upload checked below holds only if this draft, and not the
        // first, was picked.
        Steps.row(panel, 0).performClick()
        screen.findViewById<View>(R.id.publish_ensure_btn).performClick()
        assertTrue(Steps.waitFor { screen.isFinishing })
        // A single upload, draft-2's thumbnail: it has no sticker, and the first draft's sticker
        // is not sent again.
        assertEquals(1, server.uploads.size)
    }
}
