/*
 * Checks that the Vip row on the Me tab opens WebViewActivity and that its WebView loads
 * WebUrls.vipUrl. The test starts the app and walks the fragment managers to find HomeFragment. It
 * selects the last tab until MeFragment is shown, finds the row by its VIP text, and climbs to a
 * clickable ancestor before clicking.
 */
package com.lanlatix.weparty.webview

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.lanlatix.weparty.profile.me.MeFragment
import com.lanlatix.weparty.ui.home.HomeFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import web.links.WebUrls

/** A web page link (the Me tab's Vip row, /web/full_screen with extra_url) opens the web page screen, which loads the address. */
@RunWith(RobolectricTestRunner::class)
class WebPageRouteTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Depth-first search that returns the first fragment of the type in list order. Child managers
     * are searched only for fragments that are added.
     */
    private fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
        for (f: Fragment in fm.fragments) {
            if (type.isInstance(f)) return type.cast(f)
            if (f.isAdded) find(f.childFragmentManager, type)?.let { return it }
        }
        return null
    }

    /**
     * Returns the view itself if it is a WebView, otherwise the first WebView found depth-first
     * among its children, or null.
     */
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    /**
     * Returns the first TextView, depth-first, whose text equals the string exactly; any other
     * leaf yields null.
     */
    private fun View.labelled(text: String): View? = if (this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).labelled(text) } }

    @Test
    fun vipRowOpensTheWebPageAndLoadsItsAddress() {
        Launcher.signIn("web-page-user")
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity
        Launcher.waitFor { find(main.supportFragmentManager, HomeFragment::class.java)?.view != null }
        val home = find(main.supportFragmentManager, HomeFragment::class.java)!!
        main.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        Launcher.waitFor { home.tlTab.tabCount > 1 }
        // Selecting the last tab is what brings MeFragment into view, as the next wait checks.
        home.tlTab.getTabAt(home.tlTab.tabCount - 1)!!.select()
        Launcher.waitFor { find(main.supportFragmentManager, MeFragment::class.java)?.view?.isShown == true }
        // Empties the started queue so that follow after the click sees only what the row opens.
        while (Launcher.nextStarted() != null) Unit

        // The row takes the tap, not its label.
        var row: View? = find(main.supportFragmentManager, MeFragment::class.java)!!.requireView().labelled("VIP") ?: error("no VIP row shown")
        // Climbs parents until a view with a click listener is found. If none exists, row becomes
        // null and the !! below fails.
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        row!!.performClick()
        val page = Launcher.follow() ?: error("the Vip row opened nothing")
        assertEquals(WebViewActivity::class.java, page.javaClass)
        var web: WebView? = null
        Launcher.waitFor { web = page.window.decorView.webView(); web != null }
        // The loaded url is waited for separately, because the WebView can exist before anything
        // is loaded.
        Launcher.waitFor { shadowOf(web).lastLoadedUrl != null }
        assertEquals(WebUrls.vipUrl, shadowOf(web).lastLoadedUrl)
    }
}
