/*
 * Covers font downloads. The first test runs the whole flow: from the editor's font list, through
 * the download dialog, to FontManagerActivity, where the file is listed and deleted. The second
 * drives FontManager's download callback directly with a plain file, a zip and an unreadable zip.
 * Each test starts with an empty font folder and a running TestServer. Native graphics mode makes
 * loading a font file behave as it would on a device.
 */
package com.talmedex.fulltimecover.drafts

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.lzy.okgo.OkGo
import com.lzy.okgo.model.Response
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.business.my.view.FontManagerActivity
import com.talmedex.fulltimecover.utils.FontManager
import com.xiaopo.flying.sticker.TextSticker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.server.TestServer
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/** A font is downloaded from the editor's font list, then listed and deleted in 已下载字体管理. */
// Native graphics: a font file that is missing or no font fails to load, as on a device
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class FontTest {
    @Before
    fun start() {
        // The font folder outlives a test: start with none on disk
        File(AppConfig.fontDir).deleteRecursively()
        TestServer.start()
    }

    @After
    fun stop() = TestServer.stop()

    @Test
    fun aFontIsDownloadedFromTheEditorThenListedAndDeleted() {
        val editor = Steps.open(Intent().putExtra(AppConfig.arg1, "blank"))
        editor.findViewById<View>(R.id.edit_text_tvp).performClick()
        assertTrue(Steps.waitFor { Steps.stickers(editor).size == 1 })
        editor.findViewById<View>(R.id.modify_font_rb).performClick()
        val fonts = editor.findViewById<View>(R.id.modify_rv)
        // The font tab's list is expected to hold four fonts from the server.
        assertTrue(Steps.waitFor { Steps.count(fonts) == 4 })
        // Tapping a font that is not on disk yet opens the download dialog instead of applying it.
        Steps.row(fonts, 0).performClick()
        // a second tap while the font is coming starts no second download
        val fetches = AtomicInteger()
        // The client is swapped after the first tap and before the download button is pressed, so
        // only fetches under /cover/download/ started from the dialog are counted.
        OkGo.getInstance().setOkHttpClient(OkGo.getInstance().okHttpClient.newBuilder()
                .addInterceptor { if (it.request().url().encodedPath().startsWith("/cover/download/")) fetches.incrementAndGet(); it.proceed(it.request()) }.build())
        Steps.dialog().findViewById<TextView>(R.id.tv_update).performClick()
        // Two presses in a row; the count of 1 below shows the second press started no other
        // fetch.
        Steps.dialog().findViewById<TextView>(R.id.tv_update).performClick()
        assertTrue(Steps.waitFor { Steps.dialogText(R.id.tv_update) == "下载完成" })
        assertEquals(1, fetches.get())
        // The font is stored under its display name, with no extension.
        val font = File(AppConfig.fontDir, "站酷快乐体")
        assertTrue(font.exists())
        // Now that the file exists, the same tap sets the sticker's typeface.
        Steps.row(fonts, 0).performClick()
        assertEquals("站酷快乐体", (Steps.stickers(editor)[0] as TextSticker).typeFaceName)

        val manager = Robolectric.buildActivity(FontManagerActivity::class.java).setup().get()
        val list = manager.findViewById<View>(R.id.font_list_rrv)
        assertTrue(Steps.waitFor { Steps.count(list) == 1 })
        assertEquals("站酷快乐体", Steps.row(list, 0, R.id.font_item_name).let { (it as TextView).text })
        // Only the MB unit is checked, not the size figure.
        assertTrue((Steps.row(list, 0, R.id.font_item_size) as TextView).text.endsWith(" MB"))
        Steps.row(list, 0, R.id.font_item_preview).performClick()
        Steps.dialog().findViewById<Button>(R.id.btn_confirm).performClick()
        // Confirming the dialog deletes both the file and the list row.
        assertFalse(font.exists())
        assertEquals(0, Steps.count(list))
    }

    @Test
    fun aFontArrivingAsAnArchiveOrWithoutExtensionIsKeptUnderItsName() {
        // These count the listener's success and error calls.
        var done = 0
        var failed = 0
        val listener = object : FontManager.FontDownloadListener {
            override fun onSuccess() { done++ }
            override fun onProgress(progress: Float) {}
            override fun onError() { failed++ }
        }
        val dir = File(AppConfig.fontDir).apply { mkdirs() }
        val plain = File(dir, "231").apply { writeText("plain") }
        // A downloaded file with no extension is renamed to the given name, 甲, in the same folder.
        FontManager.Companion.FontDownloadCallback("甲", listener, dir.path).onSuccess(Response.success(plain, null))
        val zip = File(dir, "232.zip")
        // The archive holds one entry in a subfolder, and its content must end up in a file named
        // 乙 at the top of the folder.
        ZipOutputStream(zip.outputStream()).use { it.putNextEntry(ZipEntry("fonts/b.ttf")); it.write("zipped".toByteArray()) }
        FontManager.Companion.FontDownloadCallback("乙", listener, dir.path).onSuccess(Response.success(zip, null))
        assertEquals(2, done)
        assertEquals("plain", File(dir, "甲").readText())
        assertEquals("zipped", File(dir, "乙").readText())
        // Only these two names remain, so neither 231 nor 232.zip is left behind.
        assertEquals(setOf("甲", "乙"), dir.list()!!.toSet())
        // an archive that can't be read is an error, not a download
        val broken = File(dir, "233.zip").apply { writeText("no archive") }
        // A .zip file that is not an archive counts once as an error and not as a success.
        FontManager.Companion.FontDownloadCallback("丙", listener, dir.path).onSuccess(Response.success(broken, null))
        assertEquals(2, done)
        assertEquals(1, failed)
    }
}
