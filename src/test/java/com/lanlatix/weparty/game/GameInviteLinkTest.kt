package com.lanlatix.weparty.game

import android.app.Activity
import android.content.pm.PackageManager
import app.game.download.GameDownloadPaths
import app.zalvovo.api.GamePlatformApi
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.GameConfigInfo
import java.io.File
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The game invite sheet shares a link to the room and the invited game seat (/room?room_id=..&
 * extra_invite_game_mic_index=..); a user who opens it enters the room, whose Ludo match page takes
 * that seat for the user (matching/join).
 */
@RunWith(RobolectricTestRunner::class)
class GameInviteLinkTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun sharedLinkSeatsTheUserOnTheGameSeat() {
        Launcher.signIn("game-link-owner")
        val roomId = createRoom("Ludo link")
        Launcher.await {
            App.instance.networkService.create(GamePlatformApi::class.java).initRoomGame(
                GameConfigInfo(game = Game.LUDO.type, gameType = LudoGameType.MATCH.type, playerCount = 4, roomType = 1, roomId = roomId)
            )
        }
        val guest = Launcher.signIn("game-link-guest")
        // The Ludo game package as a finished download leaves it.
        File(GameDownloadPaths.gameDir(Game.LUDO)).apply { mkdirs() }.resolve("version.txt")
            .writeText("""{"versionCode":1,"version":"1.0","resourceUrl":"","changeList":""}""")

        // As RoomGameInviteFragment builds it for seat 102.
        Launcher.open(Router.buildFullPath("/room") + "?room_id=$roomId&extra_invite_game_mic_index=102")
        var room: Activity? = null
        Launcher.waitFor {
            while (room == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.action == PackageManager.ACTION_REQUEST_PERMISSIONS) continue
                val opened = Launcher.start(next)
                if (opened is RoomActivity) room = opened
            }
            room != null
        }
        val seats = Launcher.server.state.rooms[roomId]!!.seats
        Launcher.waitFor { seats.any { (it["index"] as Int) == 102 && (it["micUid"] as Number).toLong() == guest } }
    }
}
