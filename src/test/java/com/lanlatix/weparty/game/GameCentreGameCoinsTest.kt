package com.lanlatix.weparty.game

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.game.RoomGameCenterPanelFragment
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.wallet.WalletActivity
import com.lanlatix.weparty.webview.WebViewActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.WalletHandlers
import web.links.WebUrls

/**
 * A room's game button shows its first-visit guide; the room's game centre shows its title and the user's game coins, shortened (12,590 as 12.5K); tapping them
 * opens the wallet on its game coins tab, the first time with the game coins FAQ over it.
 */
@RunWith(RobolectricTestRunner::class)
class GameCentreGameCoinsTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun gameCoinsShowAndOpenTheWallet() {
        val uid = Launcher.signIn("game-coins-owner")
        WalletHandlers.putBalance(Launcher.server, uid, Currency.GameCoins.value.toLong(), 12_590L)
        val roomId = createRoom("Game coins")
        val room = enterRoom(roomId)

        var bottom: RoomBottomOperateFragment? = null
        Launcher.waitFor {
            bottom = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java)
            bottom?.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_ROOM_GAME) != null
        }
        // the game button's first-visit guide shows its title
        Launcher.waitFor { Launcher.screenText(room).contains(room.getString(com.lanlatix.weparty.room.R.string.room_game_open_guide_title)) }
        // in words ('Game open guide title', 'Game open guide detail')
        assertTrue(Launcher.screenText(room).let { it.contains("Room games") && it.contains("Tap here to play games with everyone in the room") })
        bottom!!.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_ROOM_GAME)!!.performClick()
        var panel: RoomGameCenterPanelFragment? = null
        Launcher.waitFor {
            panel = bottom!!.childFragmentManager.findDeep(RoomGameCenterPanelFragment::class.java)
            panel?.view?.findViewById<TextView>(com.lanlatix.weparty.room.R.id.tv_game_coin)?.text?.toString() == "12.5K"
        }
        // its title (the layout held no text)
        val title = panel!!.requireView().findViewById<TextView>(com.lanlatix.weparty.room.R.id.tv_game_title)
        assertEquals(room.getString(com.lanlatix.weparty.room.R.string.room_game_center), title.text.toString())
        panel!!.requireView().findViewById<View>(com.lanlatix.weparty.room.R.id.v_coin_space).performClick()

        val started = mutableListOf<Intent>()
        Launcher.waitFor {
            while (true) started += Launcher.nextStarted() ?: break
            started.any { it.component?.className == WebViewActivity::class.java.name }
        }
        val wallet = started.first { it.component?.className == WalletActivity::class.java.name }
        assertEquals(1, wallet.getIntExtra("extra_tab", -1))
        assertEquals(WebUrls.walletFaq1Url, started.first { it.component?.className == WebViewActivity::class.java.name }.getStringExtra("extra_url"))
    }
}
