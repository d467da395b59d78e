/*
 * Opens each rank screen by its class and checks what it shows from the bundled rank data, with no
 * server involved. start builds the activity and idles the main looper, so loading has run before
 * any assertion. list and text are short lookups on the activity, and texts gathers the text of
 * matching TextViews in layout order. The works test also checks that load-more stops at the
 * single page. The attention and active tests check that the top three go to the header and the
 * rest to the list.
 */
package com.talmedex.fulltimecover.business.rank

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.ixnetro.bjlib.widget.RefreshRecyclerView
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.business.find.bean.Author
import com.talmedex.fulltimecover.business.rank.bean.WorkRankData
import com.talmedex.fulltimecover.business.rank.view.ActiveRankActivity
import com.talmedex.fulltimecover.business.rank.view.AttentionRankActivity
import com.talmedex.fulltimecover.business.rank.view.RankIndexActivity
import com.talmedex.fulltimecover.business.rank.view.WorksRankActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The rank screens, started by their intents, show the bundled rank data. */
@RunWith(RobolectricTestRunner::class)
class RankScreensTest {

    /**
     * The bound is RankIndexActivity so that the extension helpers below apply to whatever screen
     * start returns.
     */
    private fun <A : RankIndexActivity> start(cls: Class<A>): A {
        val activity = Robolectric.buildActivity(cls).setup().get()
        // Idling runs the posted loading work, so the lists are already filled when start returns.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * The element type T is fixed by the caller, for example WorkRankData or Author.
     */
    private fun <T> RankIndexActivity.list(id: Int): RefreshRecyclerView<T> = findViewById(id)

    private fun RankIndexActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Texts of the views with [id] under [v], in layout order. */
    private fun texts(v: View, id: Int): List<String> = when {
        // A matching view that is not a TextView adds nothing itself, but if it is a ViewGroup its
        // children are still searched.
        v.id == id && v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it), id) }
        else -> emptyList()
    }

    @Test
    fun worksRankShowsOnePageOfWorks() {
        val activity = start(WorksRankActivity::class.java)
        val list = activity.list<WorkRankData>(R.id.rank_rv)
        assertEquals(20, list.adapter.data.size)
        assertEquals("作者语：第一次做封面", texts(list, R.id.works_rank_item_said_tv)[0])
        assertEquals(listOf("1", "2", "3"), texts(list, R.id.works_rank_item_order_tv).take(3))
        // The asset is one page: load-more ends without adding rows.
        assertTrue(list.autoLoadMore())
        // Three seconds of simulated time let the load-more run its course; afterwards it must
        // have stopped loading and still hold 20 rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertFalse(list.isLoading)
        assertEquals(20, list.adapter.data.size)

        activity.findViewById<View>(R.id.rank_rule_ibtn).performClick()
        // The rule button reports its text as a toast.
        assertEquals("作品榜规则", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun attentionRankPutsTopThreeInTheHeader() {
        val activity = start(AttentionRankActivity::class.java)
        val list = activity.list<Author>(R.id.attention_list_rv)
        assertEquals("林间小鹿", activity.text(R.id.attention_header_username_tv1))
        assertEquals("1000", activity.text(R.id.attention_header_count_tvp1))
        // There are 17 rows, and the list starts at place 4, because places 1 to 3 are in the
        // header.
        assertEquals(17, list.adapter.data.size)
        assertEquals("4", texts(list, R.id.attention_user_order_tv)[0])
        assertEquals("北城", texts(list, R.id.attention_user_username_tv)[0])
    }

    @Test
    fun activeRankShowsActiveValues() {
        val activity = start(ActiveRankActivity::class.java)
        assertEquals("活跃值：900", activity.text(R.id.active_header_count_tvp1))
        // The active screen hides the attention count field and shows its value in its own field
        // instead.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.attention_header_count_tvp1).visibility)
        val list = activity.list<Author>(R.id.attention_list_rv)
        assertEquals("活跃值：780", texts(list, R.id.attention_user_active_tvp)[0])
    }
}
