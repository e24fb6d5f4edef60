package com.lanlatix.weparty.ralsatra

import android.os.Bundle
import android.view.View
import app.game.download.GameDownloadPaths
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.gamehub.ralsatra.R
import com.lanlatix.weparty.module.gamehub.ralsatra.data.RalsatraGameType
import com.lanlatix.weparty.ralsatra.dialog.RalsatraCreateDialog
import com.lanlatix.weparty.room.chatroom.page.ralsatra.RalsatraRoomPageFragment
import com.lanlatix.weparty.room.chatroom.page.ralsatra.page.RalsatraSingleMatchFragment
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
 * The room owner creates a Ralsatra game from its create dialog (/ralsatra/create_dialog, as
 * the room's game centre opens it): the game is set up on the server (roomGame/init) with the bet
 * chosen in the dialog, and the room turns to the Ralsatra page, on its matching page.
 */
@RunWith(RobolectricTestRunner::class)
class RalsatraCreateGameTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun createdGameOpensTheMatchingPage() {
        Launcher.signIn()
        val roomId = createRoom("Ralsatra room")
        // The Ralsatra game package as a finished download leaves it.
        File(GameDownloadPaths.gameDir(Game.RALSATRA)).apply { mkdirs() }.resolve("version.txt")
            .writeText("""{"versionCode":1,"version":"1.0","resourceUrl":"","changeList":""}""")
        val room = enterRoom(roomId)

        val dialog = Router.createInstanceByPath("/ralsatra/create_dialog") as BaseDialogFragment
        dialog.arguments = Bundle().apply { putInt("extra_game_type", RalsatraGameType.MATCH.type) }
        dialog.show(room.supportFragmentManager)
        Launcher.waitFor { dialog.view != null }
        // the top bar's rule and close buttons and the bet's minus and plus show their pictures with a size
        for (id in listOf(R.id.rule_btn, R.id.close_btn, R.id.iv_minus, R.id.iv_plus)) {
            val button = dialog.requireView().findViewById<android.widget.ImageView>(id)
            Launcher.waitFor { button.drawable != null && button.isShown && button.width > 0 }
        }
        // and the bets section its background
        assertNotNull(dialog.requireView().findViewById<View>(R.id.layout_bets_choose).background)
        val fee = dialog.requireView().findViewById<android.widget.TextView>(R.id.tv_coins_count).text.toString().toLong()
        dialog.requireView().findViewById<View>(R.id.confirm_btn).performClick()

        Launcher.waitFor { room.supportFragmentManager.findDeep(RalsatraCreateDialog::class.java) == null }
        @Suppress("UNCHECKED_CAST")
        val game = Launcher.server.state.rooms[roomId]!!.info[RoomGameHandlers.GAME] as Map<String, Any>
        assertEquals(Game.RALSATRA.type.toLong(), (game["game"] as Number).toLong())
        assertEquals(fee, (game["gameFee"] as Number).toLong())
        Launcher.waitFor { room.supportFragmentManager.findDeep(RalsatraRoomPageFragment::class.java) != null }
        Launcher.waitFor { room.supportFragmentManager.findDeep(RalsatraSingleMatchFragment::class.java)?.view != null }
        // the matching page's background, its seats' VS mark, its top bar's settings button and its bets' coin are shown with a size
        Launcher.waitFor {
            val page = room.supportFragmentManager.findDeep(RalsatraSingleMatchFragment::class.java)!!.requireView()
            listOf(R.id.iv_bg, R.id.iv_vs, R.id.setting_btn, R.id.iv_coins).all { id ->
                page.findViewById<android.widget.ImageView>(id)?.let { it.drawable != null && it.isShown && it.width > 0 && it.height > 0 } == true
            }
        }
    }
}
