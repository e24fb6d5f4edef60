package com.lanlatix.weparty.uno

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.game.download.GameDownloadPaths
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.gamehub.uno.R
import com.lanlatix.weparty.module.gamehub.uno.data.UnoGameType
import com.lanlatix.weparty.uno.dialog.UnoCreateDialog
import com.lanlatix.weparty.room.chatroom.page.uno.UnoRoomPageFragment
import com.lanlatix.weparty.room.chatroom.page.uno.page.UnoMatchFragment
import com.lanlatix.weparty.module.room.data.SendEmotionScene
import com.lanlatix.weparty.room.R as RoomR
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.emotion.RoomGameEmotionPackageFragment
import com.lanlatix.weparty.room.emotion.RoomGameEmotionPanelFragment
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.zalvovo.data.ClickEmotionOpData
import com.lanlatix.weparty.zalvovo.data.CocosPosition
import com.lanlatix.weparty.zalvovo.data.CocosViewSize
import com.lanlatix.weparty.zalvovo.data.Game
import java.io.File
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.RoomGameHandlers

/**
 * The room owner creates a UNO game from its create dialog (/uno/create_dialog, as
 * the room's game centre opens it): the game is set up on the server (roomGame/init) with the bet
 * chosen in the dialog, and the room turns to the UNO page, on its matching page. From the game's
 * emotion panel the owner sends an emotion to the room (scene COCOS_GAME).
 */
@RunWith(RobolectricTestRunner::class)
class UnoCreateGameTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun createdGameOpensTheMatchingPage() {
        Launcher.signIn()
        val roomId = createRoom("UNO room")
        // The UNO game package as a finished download leaves it.
        File(GameDownloadPaths.gameDir(Game.UNO)).apply { mkdirs() }.resolve("version.txt")
            .writeText("""{"versionCode":1,"version":"1.0","resourceUrl":"","changeList":""}""")
        val room = enterRoom(roomId)

        val dialog = Router.createInstanceByPath("/uno/create_dialog") as BaseDialogFragment
        dialog.arguments = Bundle().apply { putInt("extra_game_type", UnoGameType.MATCH.type) }
        dialog.show(room.supportFragmentManager)
        Launcher.waitFor { dialog.view != null }
        // the top bar's rule and close buttons and the bet's minus and plus show their pictures with a size
        for (id in listOf(R.id.rule_btn, R.id.close_btn, R.id.iv_minus, R.id.iv_plus)) {
            val button = dialog.requireView().findViewById<android.widget.ImageView>(id)
            Launcher.waitFor { button.drawable != null && button.isShown && button.width > 0 }
        }
        // and the bets section its background
        assertTrue(dialog.requireView().findViewById<View>(R.id.layout_bets_choose).background != null)
        // the player's game coins read 'Game coins: 0'
        Launcher.waitFor { dialog.view?.findViewById<android.widget.TextView>(R.id.current_coin_tv)?.text?.toString() == "Game coins: 0" }
        val fee = dialog.requireView().findViewById<android.widget.TextView>(R.id.tv_coins_count).text.toString().toLong()
        dialog.requireView().findViewById<View>(R.id.confirm_btn).performClick()

        Launcher.waitFor { room.supportFragmentManager.findDeep(UnoCreateDialog::class.java) == null }
        @Suppress("UNCHECKED_CAST")
        val game = Launcher.server.state.rooms[roomId]!!.info[RoomGameHandlers.GAME] as Map<String, Any>
        assertEquals(Game.UNO.type.toLong(), (game["game"] as Number).toLong())
        assertEquals(fee, (game["gameFee"] as Number).toLong())
        Launcher.waitFor { room.supportFragmentManager.findDeep(UnoRoomPageFragment::class.java) != null }
        Launcher.waitFor { room.supportFragmentManager.findDeep(UnoMatchFragment::class.java)?.view != null }
        // the matching page's top bar settings button and its bets' coin are shown with a size
        Launcher.waitFor {
            val page = room.supportFragmentManager.findDeep(UnoMatchFragment::class.java)!!.requireView()
            listOf(R.id.setting_btn, R.id.iv_coins).all { id ->
                page.findViewById<android.widget.ImageView>(id).let { it.drawable != null && it.isShown && it.width > 0 }
            }
        }

        // The game's emotion button opens the emotion grid; the owner taps a cell of it (a finger's
        // size: the cells were 1 px) and the room gets the emotion as sent in the game.
        room.supportFragmentManager.findDeep(UnoFragment::class.java)!!
            .onEmotionBtnClick(ClickEmotionOpData(CocosPosition(10f, 10f), CocosViewSize(30f, 30f)))
        var grid: RecyclerView? = null
        Launcher.waitFor {
            grid = room.supportFragmentManager.findDeep(RoomGameEmotionPackageFragment::class.java)?.view?.findViewById(RoomR.id.rv_emotions)
            (grid?.childCount ?: 0) > 0
        }
        // the selected package's tab shows its selected background, the others none
        val tabs = room.supportFragmentManager.findDeep(RoomGameEmotionPanelFragment::class.java)!!.requireView()
            .findViewById<com.google.android.material.tabs.TabLayout>(RoomR.id.tab_package)
        for (i in 0 until tabs.tabCount) {
            val bg = tabs.getTabAt(i)!!.customView!!.findViewById<android.widget.ImageView>(RoomR.id.iv_bg_selected)
            assertEquals(i == 0, bg.drawable?.current is android.graphics.drawable.BitmapDrawable)
        }
        val cell = grid!!.getChildAt(0)
        assertTrue("cell ${cell.width}x${cell.height}", cell.isShown && cell.width >= 40 && cell.height >= 40)
        cell.performClick()
        @Suppress("UNCHECKED_CAST")
        val sent = { Launcher.server.state.rooms[roomId]!!.info["_emotions"] as List<Map<String, Any>>? ?: emptyList() }
        Launcher.waitFor { sent().isNotEmpty() }
        assertEquals(SendEmotionScene.COCOS_GAME.scene.toLong(), (sent().single()["useScene"] as Number).toLong())
    }
}
