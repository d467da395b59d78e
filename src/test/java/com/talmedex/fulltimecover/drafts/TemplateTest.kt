/*
 * Checks that template 1, opened in the cover editor through Steps.openTemplate, downloads its two
 * fonts and builds three stickers with the text, typeface, position and background the server
 * gives. It also checks that cancelling the font dialog for template 3 closes the editor and
 * leaves its font unwritten. Each test starts the test server before and stops it after.
 */
package com.talmedex.fulltimecover.drafts

import android.content.Intent
import android.widget.Button
import app.util.DimenUtils
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.xiaopo.flying.sticker.DrawableSticker
import com.xiaopo.flying.sticker.StickerView
import com.xiaopo.flying.sticker.TextSticker
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.server.StandInServer
import standin.server.TestServer
import java.io.File

/** A template from the 模板 page opens with its fonts, stickers and background. */
@RunWith(RobolectricTestRunner::class)
class TemplateTest {
    /**
     * Kept from start so the expected background URL can be built from the server's base URL.
     */
    private lateinit var server: StandInServer

    @Before
    fun start() {
        server = TestServer.start()
    }

    @After
    fun stop() = TestServer.stop()

    @Test
    fun aTemplateOpensWithItsFontsStickersAndBackground() {
        val editor = Steps.openTemplate(1)
        // The stickers can appear only after the font download finishes, so the count is polled
        // rather than read once.
        assertTrue(Steps.waitFor { Steps.stickers(editor).size == 3 })
        assertTrue(File(AppConfig.fontDir, "站酷快乐体").exists() && File(AppConfig.fontDir, "有爱圆体").exists())
        val title = Steps.stickers(editor)[0] as TextSticker
        assertEquals("周末读书会", title.text)
        assertEquals("站酷快乐体", title.typeFaceName)
        // Android's 3x3 matrix values hold the x translation at index 2 and the y translation at
        // index 5. The half-pixel tolerance allows for rounding in the dip conversion.
        val at = FloatArray(9).also { title.matrix.getValues(it) }
        assertEquals(DimenUtils.dipToPixels(40f), at[2], 0.5f)
        assertEquals(DimenUtils.dipToPixels(60f), at[5], 0.5f)
        assertEquals("第 12 期", (Steps.stickers(editor)[1] as TextSticker).text)
        assertTrue(Steps.stickers(editor)[2] is DrawableSticker)
        assertEquals(server.baseUrl + "/images/bg-1.png", editor.findViewById<StickerView>(R.id.mStickerView).backgroundUrl)
    }

    @Test
    fun cancellingTheFontDownloadLeavesTheEditor() {
        // Opened with Steps.open rather than openTemplate, so the font dialog stays up and its
        // cancel button can be tapped.
        val editor = Steps.open(Intent().putExtra(AppConfig.arg1, 3))
        assertTrue(Steps.waitFor { Steps.dialogText(R.id.tv_dialog_msg) == "该模板包含1种字体需下载到本地" })
        Steps.dialog().findViewById<Button>(R.id.btn_download_cancel).performClick()
        assertTrue(editor.isFinishing)
        assertFalse(File(AppConfig.fontDir, "方正楷体").exists())
    }
}
