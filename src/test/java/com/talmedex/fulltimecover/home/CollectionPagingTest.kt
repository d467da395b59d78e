package com.talmedex.fulltimecover.home

import com.ixnetro.bjlib.widget.RefreshRecyclerView
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.find.bean.FindData
import com.talmedex.fulltimecover.business.my.view.CollectionActivity
import android.os.Looper
import org.junit.After
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import standin.server.TestServer

@RunWith(RobolectricTestRunner::class)
class CollectionPagingTest {
    @Before
    fun setUp() {
        TestServer.start()
    }

    @After
    fun tearDown() = TestServer.stop()

    /**
     * Collections and the paging rules: the first page replaces, load more appends, no
     * page is asked past the last one, and a pull to refresh replaces the list with page 1.
     */
    @Test
    fun collectionsPageAppendStopAndRefresh() {
        val user = TestServer.signIn()
        val works = TestServer.server!!.works.values.toList()
        // Every work but the last is collected: page 1 shows 10 and page 2 the 11th.
        works.dropLast(1).forEach { it.collectors.add(user.id) }
        val activity = Robolectric.buildActivity(CollectionActivity::class.java).setup().get()
        val list = activity.findViewById<RefreshRecyclerView<FindData>>(R.id.recyclerview)!!
        assertTrue(TestServer.waitFor { list.adapter?.data?.size == 10 })

        list.autoLoadMore()
        assertTrue(TestServer.waitFor { list.adapter.data.size == 11 })

        // A 12th collection now exists on the server, but the last page (2) was already shown.
        works.last().collectors.add(user.id)
        // Lets the previous load-more finish before the next one starts.
        settle()
        list.autoLoadMore()
        // Over one second the size must stay 11: no page past page 2 is asked for.
        assertFalse(TestServer.waitFor(1000) { list.adapter.data.size != 11 })

        settle()
        list.autoRefresh()
        // Refresh replaces the list with page 1: 10 rows, not 10 added to 11.
        assertTrue(TestServer.waitFor { list.adapter.data.size == 10 })
        settle()
        list.autoLoadMore()
        // Page 2 now holds both the 11th and 12th collections.
        assertTrue(TestServer.waitFor { list.adapter.data.size == 12 })
        // Twelve distinct ids: no row is repeated between pages.
        assertEquals(12, list.adapter.data.map { (it as FindData).id }.toSet().size)
    }

    /** Lets the list's finishing animations run out. */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
}
