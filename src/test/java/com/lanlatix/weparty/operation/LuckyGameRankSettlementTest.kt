/*
 * Checks that a lucky game's daily rank settlement dialog appears once the game's web page reports
 * a load. The test seeds the show configs and two scores with their rewards, signs in the viewing
 * player last, and waits for the rank region flag. It then launches the game, finds the WebView
 * inside a WebViewFragment, and posts a page-load message through its bridge. The two helpers walk
 * view trees: one gathers every TextView's text, and the other returns the first WebView found
 * depth first.
 */
package com.lanlatix.weparty.operation

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.util.AppUtil
import app.webview.jsbridge.DualJsBridge
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.game.GameModule
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.operation.luckygameranksettlement.LuckyGameRankSettlementDialog
import com.lanlatix.weparty.webview.WebViewFragment
import com.lanlatix.weparty.webview.datasource.local.WebLocalService
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.ConfigHandlers
import server.standin.RankHandlers
import web.links.WebUrls

/**
 * Once a lucky game's page has loaded in its game dialog, the app asks for the game's last
 * daily rank settlement and shows it: the top players with their lucky coin rewards, and the
 * player's own row (here off the board) with their name.
 */
@RunWith(RobolectricTestRunner::class)
class LuckyGameRankSettlementTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Builds the text depth first, each TextView's text followed by a newline, so a caller can
     * look for substrings across a whole dialog; views that are neither TextView nor ViewGroup add
     * nothing.
     */
    private fun texts(view: View): String = when (view) {
        is TextView -> view.text.toString() + "\n"
        is ViewGroup -> (0 until view.childCount).joinToString("") { texts(view.getChildAt(it)) }
        else -> ""
    }

    /**
     * Returns this view if it is a WebView, else searches the children in order and returns the
     * first match, or null when the tree holds none.
     */
    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun settlementShowsAfterTheGameLoads() {
        ConfigHandlers.putShowConfig(DecorType.LUCKY_FRUIT_GAME.value, mapOf("show" to true))
        ConfigHandlers.putShowConfig(DecorType.CONFIG_ENABLE_LUCKY_GAME_RANK.value, mapOf("show" to true))
        // The tv_my_name assertion below expects lucky-rank-player, the last one signed in and the
        // one given no score, to be the viewer.
        val winner = Launcher.signIn("lucky-rank-winner")
        val second = Launcher.signIn("lucky-rank-second")
        Launcher.signIn("lucky-rank-player")
        // The winner scores 500 and second 200; the wait below looks for the rewards as 1,200
        // (grouped) and 600.
        RankHandlers.putLuckyGameScore(Launcher.server, DecorType.LUCKY_FRUIT_GAME.value, winner, 500L)
        RankHandlers.putLuckyGameScore(Launcher.server, DecorType.LUCKY_FRUIT_GAME.value, second, 200L)
        RankHandlers.putLuckyGameRewards(Launcher.server, DecorType.LUCKY_FRUIT_GAME.value, listOf(1200L, 600L))
        Launcher.start()
        Launcher.follow()
        // The flag is compared as the string "true", not a boolean.
        Launcher.waitFor { WebLocalService.luckGameRankRegionEnable == "true" }

        // the game's H5 host is one the operator lets call the bridge (set as the debug page sets it)
        App.instance.jsBridgeManager.setAllowedHosts(listOf(Uri.parse(WebUrls.greedyUrl).host!!))
        GameModule.launchLuckyGame(DecorType.LUCKY_FRUIT_GAME, null, null)
        var web: WebView? = null
        Launcher.waitFor {
            val top = AppUtil.getCurrentActivity() as FragmentActivity
            // Only the top activity's fragments and one level of their children are searched, so a
            // WebViewFragment nested deeper would not be found.
            web = top.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .firstOrNull { it is WebViewFragment }?.view?.webView()
            // Waits until the shadow records a loaded URL before the bridge message is sent.
            web != null && shadowOf(web).lastLoadedUrl != null
        }
        (shadowOf(web).getJavascriptInterface("we_bridge") as DualJsBridge)
            .postMessageToNative("""{"type":1,"method":"onPageLoadSuccess","callback_id":"onLoaded","data":{}}""")
        var dialog: LuckyGameRankSettlementDialog? = null
        Launcher.waitFor {
            val top = AppUtil.getCurrentActivity() as FragmentActivity
            // The condition passes only when the dialog's text holds the winner's name and both
            // amounts, so the checks below run against filled rows rather than an empty layout.
            dialog = top.supportFragmentManager.fragments.firstOrNull { it is LuckyGameRankSettlementDialog } as LuckyGameRankSettlementDialog?
            dialog?.view?.let { texts(it) }?.let { "lucky-rank-winner" in it && "1,200" in it && "600" in it } == true
        }
        // the player's own row, off the board: their name beside "no rank"
        val view = dialog!!.requireView()
        assertEquals("lucky-rank-player", view.findViewById<TextView>(com.lanlatix.weparty.operation.R.id.tv_my_name).text.toString())
        // isShown is true only if the view and all its ancestors are visible and attached, so this
        // proves the no-rank row is on screen, not merely inflated.
        assertTrue(view.findViewById<View>(com.lanlatix.weparty.operation.R.id.cl_no_rank).isShown)
        assertEquals("Coins rewarded to the winners", view.findViewById<TextView>(com.lanlatix.weparty.operation.R.id.tv_win_desc).text.toString())
    }
}
