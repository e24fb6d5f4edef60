package com.lanlatix.weparty.ludo

import android.view.View
import app.game.download.GameDownloadPaths
import app.zalvovo.api.GamePlatformApi
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.room.R
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.jaldevik.BaseSeatView
import com.lanlatix.weparty.room.jaldevik.game.ludo.LudoSingleMatchingSeatsTemplate
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.GameConfigInfo
import java.io.File
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * In a room where the owner has set up a Ludo match (the create dialog's roomGame/init), another
 * user taps Join on the matching seats: the server seats them on a game seat (matching/join) and the
 * first matching seat shows them.
 */
@RunWith(RobolectricTestRunner::class)
class LudoMatchingJoinTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun playerJoinsAMatchingSeat() {
        Launcher.signIn("ludo-match-owner")
        val roomId = createRoom("Ludo match")
        Launcher.await {
            App.instance.networkService.create(GamePlatformApi::class.java).initRoomGame(
                GameConfigInfo(game = Game.LUDO.type, gameType = LudoGameType.MATCH.type, playerCount = 4, roomType = 1, roomId = roomId)
            )
        }
        val player = Launcher.signIn("ludo-match-player")
        // The Ludo game package as a finished download leaves it.
        File(GameDownloadPaths.gameDir(Game.LUDO)).apply { mkdirs() }.resolve("version.txt")
            .writeText("""{"versionCode":1,"version":"1.0","resourceUrl":"","changeList":""}""")
        val room = enterRoom(roomId)

        var seats: LudoSingleMatchingSeatsTemplate? = null
        Launcher.waitFor { seats = room.supportFragmentManager.findDeep(LudoSingleMatchingSeatsTemplate::class.java); seats?.view != null }
        val join = seats!!.requireView().findViewById<View>(R.id.op_btn)
        Launcher.waitFor { join.isShown && join.isEnabled }
        join.performClick()

        // MIC_PUSH: the first free game seat (MIC_100) is the player's, on the server and on the page.
        val server = Launcher.server.state.rooms[roomId]!!
        Launcher.waitFor { server.seats.any { (it["index"] as Int) == 100 && (it["micUid"] as Number).toLong() == player } }
        val firstSeat = seats!!.requireView().findViewById<BaseSeatView>(R.id.mic_1)
        Launcher.waitFor { firstSeat.jaldeVikInfo?.micUid == player }
    }
}
