package com.talmedex.fulltimecover.drafts

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import com.talmedex.fulltimecover.business.cover.view.CoverStickerActivity
import com.xiaopo.flying.sticker.StickerView
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Steps the draft, font and publish tests share: waiting, dialogs, list rows, the editor. */
object Steps {
    /** Runs the main looper (answers, list updates, frames) until [done] holds. */
    fun waitFor(timeoutMs: Long = 10000, done: () -> Boolean): Boolean {
        // The timeout is in wall-clock milliseconds, 10 s by default.
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // Advancing the looper clock by 20 ms runs delayed posts, such as animations.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return true
            // A real pause so work on background threads, such as network calls, can finish.
            Thread.sleep(10)
        }
        // Returns false on timeout; callers assert on the result.
        return false
    }

    /**
     * Throws if no dialog has been shown yet; dialogText returns null instead.
     */
    fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    fun dialogText(id: Int): String? = ShadowDialog.getLatestDialog()?.findViewById<TextView>(id)?.text?.toString()

    fun list(root: View): RecyclerView {
        if (root is RecyclerView) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) {
            // A branch with no list throws, and runCatching turns that into a skip, so the first
            // RecyclerView found depth-first is returned.
            val found = runCatching { list(root.getChildAt(i)) }.getOrNull()
            if (found != null) return found
        }
        throw NoSuchElementException("no list under $root")
    }

    /** The row at [position] of the first list under [root], laid out so it can be tapped. */
    fun row(root: View, position: Int, childId: Int = 0): View {
        val rv = list(root)
        // Laid out at 1080×1920 so rows that fit on screen get view holders; a row beyond that
        // finds none and the !! throws.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        rv.layout(0, 0, 1080, 1920)
        val item = rv.findViewHolderForAdapterPosition(position)!!.itemView
        return if (childId == 0) item else item.findViewById(childId)
    }

    /**
     * Counts the adapter's data, including rows off screen; any other adapter counts as 0.
     */
    fun count(root: View): Int = (list(root).adapter as? BaseQuickAdapter<*, *>)?.data?.size ?: 0

    fun stickers(editor: Activity) = editor.findViewById<StickerView>(R.id.mStickerView).stickerList

    /** Opens the editor as the 模板 page does and lets it download the template's fonts. */
    fun openTemplate(id: Int): CoverStickerActivity {
        val editor = Robolectric.buildActivity(CoverStickerActivity::class.java,
                Intent().putExtra(AppConfig.arg1, id)).setup().get()
        // Either the font dialog shows, or the template needs no download and its stickers appear.
        assertTrue(waitFor { ShadowDialog.getLatestDialog()?.isShowing == true || stickers(editor).isNotEmpty() })
        if (stickers(editor).isEmpty()) dialog().findViewById<View>(R.id.tv_update).performClick()
        return editor
    }

    /** Opens 发表作品's draft panel (its 封面) and waits for its one draft; returns the panel. */
    fun draftPanel(screen: Activity): View {
        screen.findViewById<View>(R.id.publish_cover_iv).performClick()
        val panel = screen.findViewById<View>(R.id.draft_fl)
        // The panel's list may not exist yet, so a throw from count is read as 0.
        assertTrue(waitFor { runCatching { count(panel) }.getOrDefault(0) == 1 })
        return panel
    }

    fun open(intent: Intent): CoverStickerActivity =
            Robolectric.buildActivity(CoverStickerActivity::class.java, intent).setup().get()
}
