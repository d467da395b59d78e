/*
 * Checks two things. First, once Robolectric has created the application, the start-up tasks have
 * set up the HTTP client, the load pages, MMKV, Realm, the logger and the refresh layout defaults.
 * Second, StartupManager runs sync tasks one after another on the calling thread while async tasks
 * run on another thread, and await joins the async tasks. A latch holds the async task back, which
 * makes the ordering observable.
 */
package com.talmedex.fulltimecover

import android.app.Activity
import android.os.Looper
import android.view.View
import app.log.AppLogger
import app.util.AppContext
import com.ixnetro.bjlib.network.callback.LoadingCallback
import com.kingja.loadsir.core.LoadSir
import com.lzy.okgo.OkGo
import com.lzy.okgo.interceptor.HttpLoggingInterceptor
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.talmedex.fulltimecover.launch.task.InitTask
import com.talmedex.fulltimecover.startup.StartupManager
import com.tencent.mmkv.MMKV
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.util.Collections
import java.util.concurrent.CountDownLatch

@RunWith(RobolectricTestRunner::class)
class StartupTest {
    /** The application's start-up tasks have all run when onCreate returns. */
    @Test
    fun startUpTasksSetUpTheLibraries() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric builds the manifest's application before the test body runs, so
        // FTCApplication's onCreate and its tasks have already finished here.
        assertTrue(app is FTCApplication)
        assertSame(app, AppContext.application)
        assertEquals(3, OkGo.getInstance().retryCount)
        assertTrue(OkGo.getInstance().okHttpClient.interceptors().any { it is HttpLoggingInterceptor })
        // Registering a throwaway View shows which callback class the default load service starts
        // on.
        assertEquals(LoadingCallback::class.java, LoadSir.getDefault().register(View(app), null).currentCallback)
        assertNotNull(MMKV.defaultMMKV())
        assertFalse(Realm.getDefaultInstance().isClosed)
        // AppConfig.isDebug is false, so the logger stays off
        AppLogger.logI("start-up log line")
        // ShadowLog captures android.util.Log output, so the absence of this line shows that logI
        // wrote nothing.
        assertTrue(ShadowLog.getLogs().none { it.msg.contains("start-up log line") })

        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // No header or footer is set on this layout, so the classic ones must come from the
        // defaults installed at start-up.
        val refresh = SmartRefreshLayout(activity)
        activity.setContentView(refresh)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(refresh.refreshHeader is ClassicsHeader)
        assertTrue(refresh.refreshFooter is ClassicsFooter)
    }

    /** Sync tasks run in order on the caller; await() waits for the async ones on the pool. */
    @Test
    fun syncTasksRunOnTheCallerAndAwaitWaitsForAsyncOnes() {
        val ran = Collections.synchronizedList(ArrayList<String>())
        // Keeps the async task blocked until the first assertion, so it cannot finish before start
        // returns and mix into the sync order.
        val gate = CountDownLatch(1)
        // init must come before getInstance.
        StartupManager.init(RuntimeEnvironment.getApplication())
        val manager = StartupManager.getInstance()
        val caller = Thread.currentThread()
        val threads = Collections.synchronizedMap(HashMap<String, Thread>())
        // The sync task b is queued after the async task but still runs before it finishes, which
        // shows start does not wait for async tasks.
        for ((name, async) in listOf("a" to false, "slow" to true, "b" to false)) {
            manager.addTask(object : InitTask() {
                override fun run() {
                    if (async) gate.await()
                    threads[name] = Thread.currentThread()
                    ran.add(name)
                }

                override fun isAsync() = async
            })
        }
        manager.start()
        // Copied before comparing; the list is synchronized because the slow task adds to it from
        // a pool thread.
        assertEquals(listOf("a", "b"), ArrayList(ran))
        gate.countDown()
        // await returns only after the slow task has run, so all three names are present.
        manager.await()
        assertEquals(listOf("a", "b", "slow"), ArrayList(ran))
        assertSame(caller, threads["a"])
        assertSame(caller, threads["b"])
        assertTrue(threads["slow"] !== caller)
    }
}
