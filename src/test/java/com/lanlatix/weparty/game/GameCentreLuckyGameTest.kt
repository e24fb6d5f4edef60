package com.lanlatix.weparty.game

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.playcenter.getPlayCenterTitle
import com.google.android.material.tabs.TabLayout
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.module.room.playcenter.data.CalneNorType
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.game.RoomGameCenterPanelFragment
import com.lanlatix.weparty.room.luckygame.permission.getLuckyGamePermissionManager
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.webview.WebViewFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.ConfigHandlers
import web.links.WebUrls

/**
 * In a room, the game centre's lucky games section lists the lucky games the operator shows; its
 * entry, Lucky Fruit, launches the game: its H5 page loads. Where the lucky game room tab
 * is shown (show config 100), the owner's section has that second tab, which lists the room's lucky
 * game rooms (Lucky Fruit). The game's page fills its dialog.
 */
@RunWith(RobolectricTestRunner::class)
class GameCentreLuckyGameTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun View.webView(): WebView? = this as? WebView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).webView() } }

    @Test
    fun luckyGameEntryLaunchesTheGame() {
        ConfigHandlers.putShowConfig(DecorType.LUCKY_FRUIT_GAME.value, mapOf("show" to true))
        ConfigHandlers.putShowConfig(DecorType.PROBABILITY_GAME_ROOM_TAB.value, mapOf("show" to true))
        Launcher.signIn("lucky-centre-owner")
        val roomId = createRoom("Lucky centre")
        val room = enterRoom(roomId)
        Launcher.waitFor { getLuckyGamePermissionManager().getLuckyGameRooms().isNotEmpty() }

        var bottom: RoomBottomOperateFragment? = null
        Launcher.waitFor {
            bottom = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java)
            bottom?.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_ROOM_GAME) != null
        }
        bottom!!.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_ROOM_GAME)!!.performClick()
        var games: RecyclerView? = null
        Launcher.waitFor {
            val panel = bottom!!.childFragmentManager.findDeep(RoomGameCenterPanelFragment::class.java)
            games = panel?.view?.findViewById(com.lanlatix.weparty.room.R.id.rv_games)
            panel?.dialog?.isShowing == true && (games?.childCount ?: 0) > 0
        }
        // A new tab rebinds the section, which may lay it out in a new holder: the list is looked up again.
        val panel = bottom!!.childFragmentManager.findDeep(RoomGameCenterPanelFragment::class.java)!!
        fun gamesShown(adapter: String) = Launcher.waitFor {
            games = panel.view?.findViewById<RecyclerView>(com.lanlatix.weparty.room.R.id.rv_games)?.takeIf { it.isShown }
            games?.adapter?.javaClass?.simpleName == adapter && games!!.childCount > 0
        }
        val tabs = panel.requireView().findViewById<TabLayout>(com.lanlatix.weparty.room.R.id.tab_layout)
        assertEquals(2, tabs.tabCount)
        tabs.getTabAt(1)!!.select()
        gamesShown("GameRoomGameListAdapter")
        val fruit = games!!.getChildAt(0).findViewById<TextView>(com.lanlatix.weparty.room.R.id.tv_game_name)
        assertEquals(fruit.context.getString(CalneNorType.LUCKY_FRUIT.getPlayCenterTitle()), fruit.text.toString())
        panel.requireView().findViewById<TabLayout>(com.lanlatix.weparty.room.R.id.tab_layout).getTabAt(0)!!.select()
        gamesShown("EntranceAdapter")
        // the section lists only the games the operator shows (it listed every lucky game, and the
        // others opened nothing)
        Launcher.waitFor { panel.view?.findViewById<RecyclerView>(com.lanlatix.weparty.room.R.id.rv_games)?.takeIf { it.isShown }?.adapter?.itemCount == 1 }
        gamesShown("EntranceAdapter")
        val first = games!!.getChildAt(0)
        assertTrue("entry ${first.width}x${first.height}", first.isShown && first.width > 0 && first.height > 0)
        first.performClick()

        var web: WebView? = null
        Launcher.waitFor {
            val top = AppUtil.getCurrentActivity() as FragmentActivity
            web = top.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .firstOrNull { it is WebViewFragment }?.view?.webView()
            web?.let { shadowOf(it).lastLoadedUrl } != null
        }
        val url = shadowOf(web!!).lastLoadedUrl
        assertTrue(url, url.startsWith(WebUrls.greedyUrl))
        // the game's page fills its dialog
        val page = web!!.parent as View
        Launcher.waitFor { page.isShown && page.width > 0 && page.height > 0 }
    }
}
