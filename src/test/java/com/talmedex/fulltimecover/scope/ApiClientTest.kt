/*
 * Calls the presenters directly with recording views and checks what reaches them and the server.
 * Screen turns loading, hide and error callbacks into strings in calls, so a test can compare
 * their exact order; Lists also keeps the last FindListData. Each test attaches a view, sends one
 * request, polls TestServer.waitFor until a callback arrives, then checks the recorded calls and
 * the server's state.
 */
package com.talmedex.fulltimecover.scope

import android.app.Application
import com.ixnetro.bjlib.network.NetView
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.business.cover.bean.MainCoverData
import com.talmedex.fulltimecover.business.find.bean.FindData
import com.talmedex.fulltimecover.business.find.bean.FindDetailsData
import com.talmedex.fulltimecover.business.find.bean.FindListData
import com.talmedex.fulltimecover.cover.presenter.CoverListPresenter
import com.talmedex.fulltimecover.cover.view.CoverListView
import com.talmedex.fulltimecover.find.presenter.FindDetailsPresenter
import com.talmedex.fulltimecover.find.presenter.FindListPresenter
import com.talmedex.fulltimecover.find.presenter.PublishPresenter
import com.talmedex.fulltimecover.find.view.FindDetailsView
import com.talmedex.fulltimecover.find.view.FindListView
import com.talmedex.fulltimecover.find.view.PublishView
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.server.StandInServer
import standin.server.TestServer
import java.io.File
import java.net.URL

/** The presenters' requests against the stand-in server, as the screens send them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApiClientTest {
    /**
     * Set in start and used for the server's works and base URL.
     */
    private lateinit var server: StandInServer

    /** Records what reaches a screen. */
    open class Screen : NetView {
        /**
         * Callbacks in arrival order. onSuccess and onTipError add nothing, so they never show up
         * here.
         */
        val calls = mutableListOf<String>()
        override fun showLoading(message: String) { calls += "loading $message" }
        override fun hideLoading() { calls += "hide" }
        override fun onSuccess(response: Any) {}
        override fun onError(code: Int, message: String) { calls += "error $code $message" }
        override fun onTipError(code: Int, message: String, extra: Int) {}
    }

    class Lists : Screen(), FindListView {
        var list: FindListData? = null
        override fun showFindList(tag: Int, findListData: FindListData) { calls += "list $tag"; list = findListData }
        override fun showRankList(tag: Int, explores: List<FindData>) {}
    }

    @Before
    fun start() {
        server = TestServer.start()
    }

    @After
    fun stop() = TestServer.stop()

    @Test
    fun aPageOfWorksReachesTheView() {
        val screen = Lists()
        // The view is called back with tag 1, recorded as "list 1". With 12 works at 10 a page,
        // the page asked for here holds 2 works, and the pager reports 2 as the last page.
        FindListPresenter().apply { attachView(screen) }.loadFindList(0, 1, 2)
        assertTrue(TestServer.waitFor { screen.list != null })
        assertEquals(listOf("list 1"), screen.calls)
        assertEquals(2, screen.list!!.list.size) // 12 works, 10 a page
        assertEquals(2, screen.list!!.pager.last)
    }

    @Test
    fun aProtectedListWithoutTokenAsksForLogin() {
        val screen = Lists()
        // This test never signs in, so the request carries no token. The server answers code 2,
        // which reaches onError instead of showFindList.
        FindListPresenter().apply { attachView(screen) }.loadFindList(1, 2, 1)
        assertTrue(TestServer.waitFor { screen.calls.isNotEmpty() })
        assertEquals(listOf("error 2 请登录"), screen.calls)
    }

    @Test
    fun collectingChangesTheServerAndShowsTheLoadingText() {
        val user = TestServer.signIn()
        var collected: Boolean? = null
        val screen = object : Screen(), FindDetailsView {
            override fun showFindDetails(findDetailsData: FindDetailsData) {}
            override fun onCollectChanged(collect: Boolean) { collected = collect }
            override fun onFollowChanged(follow: Boolean) {}
        }
        val work = server.works.values.first { user.id !in it.collectors }
        // The view records only the loading text and hide, so no error was reported, and the
        // server's collectors must then hold my id.
        FindDetailsPresenter().apply { attachView(screen) }.setCollect(true, work.id)
        assertTrue(TestServer.waitFor { screen.calls.contains("hide") })
        assertEquals(true, collected)
        assertEquals(listOf("loading 操作中……", "hide"), screen.calls)
        assertTrue(user.id in work.collectors)
    }

    @Test
    fun aTransportErrorReachesTheErrorPaths() {
        // Binding port 0 gets a free port, and use closes it at once, so nothing listens there and
        // the request fails to connect.
        val port = java.net.ServerSocket(0).use { it.localPort }
        // Points the presenter's requests at the closed port.
        AppConfig.baseUrl = "http://127.0.0.1:$port"
        val screen = object : Screen(), CoverListView {
            override fun showMainCovers(tag: Int, mainCoverData: MainCoverData) {}
            override fun onCoverListError(tag: Int, msg: String) { calls += "error2 $tag" }
        }
        CoverListPresenter().apply { attachView(screen) }.loadCoverList(1, 1)
        assertTrue(TestServer.waitFor { screen.calls.contains("error2 1") })
        // The generic onError comes first, with code 1; the list-specific error with the tag comes
        // after it.
        assertTrue(screen.calls[0].startsWith("error 1 "))
    }

    @Test
    fun anUploadedImageUrlIsHandedOn() {
        TestServer.signIn()
        // Three known bytes let the test fetch the uploaded file back and compare it.
        val image = File.createTempFile("cover", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        var url: String? = null
        val screen = object : Screen(), PublishView {
            override fun onPublished() {}
            override fun onUploadSuccess(tag: Int, index: Int, url0: String, path: String) { url = "$tag $index $url0" }
            override fun onUploadError(index: Int, msg: String, path: String) {}
        }
        PublishPresenter().apply { attachView(screen) }.uploadImage(7, 3, image)
        assertTrue(TestServer.waitFor { url != null })
        // Tag 7 and index 3 pass through to onUploadSuccess, ahead of a URL under the server's
        // upload path.
        assertTrue(url!!.startsWith("7 3 " + server.baseUrl + "/images/upload/"))
        // The URL is the last space-separated part. Reading it back and comparing the bytes shows
        // the server stored the upload.
        assertArrayEquals(byteArrayOf(1, 2, 3), URL(url!!.substringAfterLast(' ')).readBytes())
    }
}
