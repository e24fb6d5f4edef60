package com.lanlatix.weparty.ludo

import android.os.Bundle
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.gamehub.ludo.R
import com.lanlatix.weparty.ludo.datasource.local.LudoLocalService
import com.lanlatix.weparty.ludo.dialog.LudoCreateDialog
import app.game.download.GameDownloadPaths
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameMode
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.room.chatroom.page.ludo.LudoRoomPageFragment
import com.lanlatix.weparty.room.chatroom.page.ludo.page.LudoSingleMatchFragment
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.zalvovo.data.Game
import java.io.File
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.RoomGameHandlers

/**
 * The room owner creates a Ludo game from the create dialog (/ludo/create_dialog, as the room's
 * game centre opens it): the game is set up on the server (roomGame/init) and the room turns to the
 * Ludo page, on its matching page. The dialog offers the operator's bets (coin/config), from the first.
 */
@RunWith(RobolectricTestRunner::class)
class LudoCreateGameTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun createdGameOpensTheMatchingPage() {
        Launcher.signIn()
        val roomId = createRoom("Ludo room")
        // The Ludo game package as a finished download leaves it.
        File(GameDownloadPaths.gameDir(Game.LUDO)).apply { mkdirs() }.resolve("version.txt")
            .writeText("""{"versionCode":1,"version":"1.0","resourceUrl":"","changeList":""}""")
        val room = enterRoom(roomId)
        RoomGameHandlers.putBetCoins(Launcher.server, Game.LUDO.type, LudoGameType.MATCH.type, mapOf(LudoGameMode.QUICK.mode to listOf(100, 1000, 5000)))
        // the classic bet the user picked last time (2000 of its 500, 2000, ...) stays picked
        LudoLocalService.setModeBetCoins(LudoGameType.MATCH, LudoGameMode.CLASSIC, 2000)

        val dialog = Router.createInstanceByPath("/ludo/create_dialog") as BaseDialogFragment
        dialog.arguments = Bundle().apply { putInt("extra_game_type", LudoGameType.MATCH.type) }
        dialog.show(room.supportFragmentManager)
        Launcher.waitFor { dialog.view?.findViewById<android.widget.TextView>(R.id.tv_coins_count)?.text?.toString() == "100" }
        assertEquals(2000, LudoLocalService.getModeBetCoins(LudoGameType.MATCH, LudoGameMode.CLASSIC))
        // the top bar's rule and close buttons and the bet's minus and plus show their pictures with a size
        for (id in listOf(R.id.rule_btn, R.id.close_btn, R.id.iv_minus, R.id.iv_plus)) {
            val button = dialog.requireView().findViewById<android.widget.ImageView>(id)
            Launcher.waitFor { button.drawable != null && button.isShown && button.width > 0 }
        }
        // and its mode, magic and bets sections their backgrounds
        for (id in listOf(R.id.layout_mode_select, R.id.layout_magic, R.id.layout_bets_choose)) {
            assertNotNull(dialog.requireView().resources.getResourceEntryName(id), dialog.requireView().findViewById<android.view.View>(id).background)
        }
        dialog.requireView().findViewById<android.view.View>(R.id.confirm_btn).performClick()

        Launcher.waitFor { room.supportFragmentManager.findDeep(LudoCreateDialog::class.java) == null }
        @Suppress("UNCHECKED_CAST")
        val game = Launcher.server.state.rooms[roomId]!!.info[RoomGameHandlers.GAME] as Map<String, Any>
        assertEquals(Game.LUDO.type.toLong(), (game["game"] as Number).toLong())
        assertEquals(LudoGameType.MATCH.type.toLong(), (game["gameType"] as Number).toLong())
        assertEquals(100L, (game["gameFee"] as Number).toLong())
        Launcher.waitFor { room.supportFragmentManager.findDeep(LudoRoomPageFragment::class.java) != null }
        Launcher.waitFor { room.supportFragmentManager.findDeep(LudoSingleMatchFragment::class.java)?.view != null }
        // the matching page shows its background, its top bar's settings button and its bets' coin
        val page = room.supportFragmentManager.findDeep(LudoSingleMatchFragment::class.java)!!.requireView()
        assertNotNull(page.background)
        Launcher.waitFor {
            listOf(R.id.setting_btn, R.id.iv_coins).all { id ->
                page.findViewById<android.widget.ImageView>(id).let { it.drawable != null && it.isShown && it.width > 0 }
            }
        }
        // the bet reads its coins ('Game bets coins count 100')
        Launcher.waitFor { page.findViewById<android.widget.TextView>(R.id.tv_bet_count).text.toString() == "Bet: 100 coins" }
        // the room's top bar settings read words ('Game sound on')
        room.supportFragmentManager.findDeep(com.lanlatix.weparty.room.chatroom.page.ludo.page.TopBarFragment::class.java)!!.requireView().findViewById<android.view.View>(com.lanlatix.weparty.R.id.iv_setting).performClick()
        Launcher.waitFor { org.robolectric.Shadows.shadowOf(Launcher.app()).latestPopupWindow?.contentView?.findViewById<android.widget.TextView>(com.lanlatix.weparty.R.id.tv_sound)?.text?.toString() in setOf("Sound on", "Sound off") }
    }
}
