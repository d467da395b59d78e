package standin.server

import android.os.Looper
import com.lzy.okgo.OkGo
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.base.UserSession
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.UUID

/**
 * The stand-in server for tests: started on a free port with the shipped seed, the app's base URL
 * pointed at it. Use: `@Before TestServer.start()`, `@After TestServer.stop()`, `TestServer.signIn()`
 * for a signed-in session, then after a request `TestServer.waitFor { done }`; the server's state
 * (users, works, messages...) is readable through `TestServer.server!!`.
 */
object TestServer {
    var server: StandInServer? = null

    fun start(): StandInServer {
        // Stops any server a failed test left running before starting a new one.
        stop()
        // Port 0 lets the system pick a free port; baseUrl carries the one chosen.
        val s = StandInServer.start(0, File(StandInServer.SEED))
        server = s
        AppConfig.baseUrl = s.baseUrl
        return s
    }

    fun stop() {
        // calls still running would answer into the next test's app
        OkGo.getInstance().okHttpClient?.dispatcher()?.cancelAll()
        server?.stop()
        server = null
        // Clearing the session makes each test start signed out.
        UserSession.userToken = ""
        UserSession.userId = 0
    }

    /** Signs in as a seed user (by its WeChat code), as a finished login leaves the session. */
    fun signIn(wxCode: String = "seed-user-1"): StandInServer.User {
        val user = server!!.users.values.first { it.wxCode == wxCode }
        // Set on the server's user and the session alike, so requests carry a token the server
        // accepts.
        user.token = UUID.randomUUID().toString()
        UserSession.userToken = user.token
        UserSession.userId = user.id
        return user
    }

    /** Runs the main looper (where answers are delivered) until [done] holds; false after the timeout. */
    fun waitFor(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Answers posted from network threads run only when the main looper is idled here.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            // Gives the network threads time between passes.
            Thread.sleep(10)
        }
        // False rather than a throw; callers wrap it in assertTrue.
        return false
    }
}
