/*
 * Tests WebViewActivity with Robolectric's shadow WebView: which URL it loads, where its toolbar
 * title comes from, what each more-menu item does, and how the back button walks history before
 * finishing. The activity gets the URL in arg1 and an optional title in arg2. Page events are
 * driven by calling the shadow's chrome and view clients by hand.
 */
package com.talmedex.fulltimecover.webview

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import org.robolectric.RuntimeEnvironment
import com.talmedex.fulltimecover.R
import com.talmedex.fulltimecover.base.AppConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {
    /**
     * Loaded in every test and compared against the browser intent and the clipboard.
     */
    private val url = "http://app.example/privacy.html"

    private fun open(title: String? = null): WebViewActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra(AppConfig.arg1, url).putExtra(AppConfig.arg2, title)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
    }

    private fun webView(activity: WebViewActivity) =
        activity.findViewById<LinearLayout>(R.id.webview_ll).getChildAt(0) as WebView

    /** What the popup does when an item of the more menu is chosen. */
    private fun choose(activity: WebViewActivity, itemId: Int) {
        // The tap shows the popup, but the chosen item goes straight to onMenuItemClick. The item
        // is looked up in a menu inflated from the same resource.
        activity.findViewById<View>(R.id.iv_more).performClick()
        val menu = PopupMenu(activity, activity.findViewById(R.id.iv_more)).apply { inflate(R.menu.menu_web_view) }.menu
        activity.onMenuItemClick(menu.findItem(itemId))
    }

    @Test
    fun loadsThePageAskedForAndShowsItsTitle() {
        val activity = open()
        val web = webView(activity)
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        // With no title given, the title the page reports goes into the toolbar.
        shadowOf(web).webChromeClient.onReceivedTitle(web, "隐私政策")
        assertEquals("隐私政策", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())

        val titled = open("关于我们")
        // With a title given, the page's own title "page" must not replace it.
        shadowOf(webView(titled)).webChromeClient.onReceivedTitle(webView(titled), "page")
        assertEquals("关于我们", titled.findViewById<TextView>(R.id.toolbar_title).text.toString())
    }

    @Test
    fun menuRefreshesOpensCopiesAndClears() {
        val activity = open()
        val web = webView(activity)

        choose(activity, R.id.action_refresh)
        // reloadInvocations counts reload calls, so one refresh must give exactly 1.
        assertEquals(1, shadowOf(web).reloadInvocations)

        choose(activity, R.id.action_open_browser)
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(url, view.dataString)

        choose(activity, R.id.action_copy)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(url, clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())

        choose(activity, R.id.action_clean)
        assertTrue(shadowOf(web).wasClearCacheCalled())
        assertEquals("已清理缓存", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backGoesThroughHistoryBeforeClosing() {
        val activity = open()
        val web = webView(activity)
        // a link on the page: the activity's client loads it in place
        shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, "http://app.example/next.html")
        assertEquals("http://app.example/next.html", shadowOf(web).lastLoadedUrl)
        // the engine's history of the two pages loaded
        shadowOf(web).pushEntryToHistory(url)
        shadowOf(web).pushEntryToHistory("http://app.example/next.html")

        activity.findViewById<View>(R.id.iv_back).performClick()
        // With two entries, back calls goBack once and keeps the activity open.
        assertEquals(1, shadowOf(web).goBackInvocations)
        assertFalse(activity.isFinishing)

        activity.findViewById<View>(R.id.iv_back).performClick()
        // The second press finishes the activity. This relies on the shadow's goBack having moved
        // back to the first entry, which leaves nothing to go back to.
        assertTrue(activity.isFinishing)
    }
}
