/*
 * Tests the profile setup screen shown after a first sign-in, against TestServer with a user
 * signed in by setUp and the server stopped by tearDown. editWithPickedAvatar opens the screen
 * with first-login extras, delivers an avatar file through the picture selector's result listener,
 * fills in a name and signature, and presses finish. One test supplies a real 8×8 PNG and checks
 * the server's user record and the jump to MainActivity. The other supplies an empty file and
 * checks that nothing on the server changes.
 */
package com.talmedex.fulltimecover.business.my

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import com.luck.picture.lib.config.PictureSelectionConfig
import com.luck.picture.lib.entity.LocalMedia
import com.talmedex.fulltimecover.MainActivity
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.business.my.view.EditPersionInfoActivity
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import standin.server.StandInServer
import standin.server.TestServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditPersionInfoActivityTest {
    /**
     * The assertions read this object's fields after the edit, so it is expected to be the same
     * record the server updates.
     */
    private lateinit var user: StandInServer.User

    @Before
    fun setUp() {
        TestServer.start()
        user = TestServer.signIn()
    }

    @After
    fun tearDown() {
        TestServer.stop()
    }

    /** First-login setup screen; the avatar is picked from the album, which answers with [picked]. */
    private fun editWithPickedAvatar(picked: File): EditPersionInfoActivity {
        // AppConfig.arg4 is set to true; the current avatar, the name and an empty string go under
        // arg1, arg2 and arg3.
        val intent = Intent(RuntimeEnvironment.getApplication(), EditPersionInfoActivity::class.java)
            .putExtra(AppConfig.arg4, true).putExtra(AppConfig.arg1, user.avatar)
            .putExtra(AppConfig.arg2, user.username).putExtra(AppConfig.arg3, "")
        val activity = Robolectric.buildActivity(EditPersionInfoActivity::class.java, intent).setup().get()
        // Opening the picker comes before the result is delivered through
        // PictureSelectionConfig.listener below.
        activity.findViewById<View>(R.id.edit_info_pic_rl).performClick()
        // the album (PictureSelector's screen) hands back the chosen, compressed image
        PictureSelectionConfig.listener.onResult(listOf(LocalMedia().apply { compressPath = picked.path }))
        activity.findViewById<EditText>(R.id.edit_info_name_et).setText("新名字")
        activity.findViewById<EditText>(R.id.edit_info_signature_et).setText("今天也要做封面")
        activity.findViewById<View>(R.id.edit_info_finish_btn).performClick()
        return activity
    }

    @Test
    fun editedProfileReachesTheServer() {
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "avatar.png")
        // Writes a real 8×8 PNG so the upload has image data to send.
        image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val activity = editWithPickedAvatar(image)

        // The screen finishes only after the server calls return, so the test waits for
        // isFinishing before checking the user.
        assertTrue(TestServer.waitFor { activity.isFinishing })
        assertEquals("新名字", user.username)
        assertEquals("今天也要做封面", user.sign)
        assertTrue(user.avatar.contains("/images/upload/"))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun failedUploadKeepsTheScreenAndTheOldProfile() {
        // A zero-byte file gives the upload no image data; the test expects the toast 没有图片.
        val empty = File(RuntimeEnvironment.getApplication().cacheDir, "empty.png").apply { writeBytes(ByteArray(0)) }
        val oldName = user.username
        val activity = editWithPickedAvatar(empty)

        assertTrue(TestServer.waitFor { ShadowToast.getTextOfLatestToast() == "没有图片" })
        // The screen stays open and the server keeps the old name, so the failed upload stopped
        // the whole save.
        assertFalse(activity.isFinishing)
        assertEquals(oldName, user.username)
    }
}
