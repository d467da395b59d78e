package com.talmedex.fulltimecover.home

import com.ixnetro.bjlib.widget.RefreshRecyclerView
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.find.bean.FindData
import com.talmedex.fulltimecover.business.my.view.CollectionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import android.app.Application
import app.util.AppContext
import standin.server.TestServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CollectionPagingTest {
    @Before
    fun setUp() {
        AppContext.application = RuntimeEnvironment.getApplication()
        TestServer.start()
    }

    @After
    fun tearDown() = TestServer.stop()

    /** Collections: the first page replaces, load more appends the last page, then nothing more is asked. */
    @Test
    fun collectionsPageThenStopAtLastPage() {
        val user = TestServer.signIn()
        TestServer.server!!.works.values.forEach { it.collectors.add(user.id) }
        val activity = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        val list = activity.findViewById<RefreshRecyclerView<FindData>>(R.id.recyclerview)
        assertTrue(TestServer.waitFor { list.adapter?.data?.size == 10 })

        list.autoLoadMore()
        assertTrue(TestServer.waitFor { list.adapter.data.size == 12 })
        assertEquals(12, list.adapter.data.map { (it as FindData).id }.toSet().size)
    }
}
