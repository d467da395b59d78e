/*
 * Drives the login screen under Robolectric against TestServer, which setUp starts and tearDown
 * stops, so no server state carries from one test to the next. The WeChat test follows sign-in
 * across two activities. The click leads to a recorded WXEntryActivity intent, which the test
 * builds itself. The test then checks the session token, the server's user record and the screen
 * the login activity opens next against one another. The second test only checks that skipping
 * sign-in goes straight to MainActivity and closes the login screen.
 */
package com.talmedex.fulltimecover.business.login

import android.view.View
import com.talmedex.fulltimecover.MainActivity
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.base.UserSession
import com.talmedex.fulltimecover.business.login.view.LoginActivity
import com.talmedex.fulltimecover.business.my.view.EditPersionInfoActivity
import com.talmedex.fulltimecover.wxapi.WXEntryActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.TestServer

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    @Before
    fun setUp() {
        TestServer.start()
    }

    @After
    fun tearDown() {
        TestServer.stop()
    }

    @Test
    fun weChatButtonSignsInAndOpensProfileSetup() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.login_wechat_btn).performClick()

        // WeChat (the stand-in) answers by starting the app's WXEntryActivity with the auth code
        val reply = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(WXEntryActivity::class.java.name, reply.component!!.className)
        // Robolectric records started activities without running them, so the test must build
        // WXEntryActivity from the recorded intent or the auth code would never be handled.
        Robolectric.buildActivity(WXEntryActivity::class.java, reply).setup()

        // The token is set only after the server call returns, so the test polls with waitFor; a
        // false result means the token stayed empty.
        assertTrue(TestServer.waitFor { UserSession.userToken.isNotEmpty() })
        // first throws if no server user holds the session's token, and that also fails the test.
        val user = TestServer.server!!.users.values.first { it.token == UserSession.userToken }
        assertEquals(user.username, UserSession.userName)

        // a first sign-in goes on to the profile setup with the user's name and avatar
        val next = shadowOf(login).nextStartedActivity
        // The login screen, not WXEntryActivity, is expected to start the next screen, so its own
        // queue is read here.
        assertEquals(EditPersionInfoActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra(AppConfig.arg4, false))
        assertEquals(user.username, next.getStringExtra(AppConfig.arg2))
        assertTrue(login.isFinishing)
    }

    @Test
    fun tryWithoutLoginOpensMain() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        login.findViewById<View>(R.id.login_try_tv).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
    }
}
