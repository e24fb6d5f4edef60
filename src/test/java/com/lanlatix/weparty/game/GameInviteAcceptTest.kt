/*
 * Checks that a member can accept a game-seat invite. The owner creates a room and sets up a Ludo
 * match through the app's API. The test then takes the owner's token from the server state before
 * signing in as the member, who enters the room. The invite is posted over plain HTTP with that
 * token, so it is sent as the owner while the app itself is signed in as the member. The member's
 * room then shows the asking dialog, the test taps accept, and it polls the server's seat list for
 * seat 101 held by the member.
 */
package com.lanlatix.weparty.game

import app.game.download.GameDownloadPaths
import app.zalvovo.api.GamePlatformApi
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.jaldevik.game.ludo.LudoSingleMatchingSeatsTemplate
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.GameConfigInfo
import java.io.File
import launcher.Launcher
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A member in a room with a Ludo match is invited by the owner to the second game seat
 * (matching/invite, as GameSeatInviteTest's owner sends it): the member's room asks, the member
 * accepts and the server seats the member there (matching/join).
 */
@RunWith(RobolectricTestRunner::class)
class GameInviteAcceptTest {
    /**
     * Launcher.stop runs after every test, pass or fail.
     */
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun memberAcceptsAGameSeatInvite() {
        // The owner signs in first so that createRoom and initRoomGame both act as the owner.
        val owner = Launcher.signIn("game-accept-owner")
        val roomId = createRoom("Ludo accept")
        Launcher.await {
            App.instance.networkService.create(GamePlatformApi::class.java).initRoomGame(
                GameConfigInfo(game = Game.LUDO.type, gameType = LudoGameType.MATCH.type, playerCount = 4, roomType = 1, roomId = roomId)
            )
        }
        // This takes the last token held for the owner's uid. It must be read here, because the
        // app is signed in as the member from the next line on.
        val ownerToken = Launcher.server.state.tokens.values.last { it.uid() == owner }.token()
        val member = Launcher.signIn("game-accept-member")
        // The Ludo game package as a finished download leaves it.
        File(GameDownloadPaths.gameDir(Game.LUDO)).apply { mkdirs() }.resolve("version.txt")
            .writeText("""{"versionCode":1,"version":"1.0","resourceUrl":"","changeList":""}""")
        val room = enterRoom(roomId)
        // Waiting for the single matching seats shows that the room has loaded the match before
        // the invite is sent.
        Launcher.waitFor { room.supportFragmentManager.findDeep(LudoSingleMatchingSeatsTemplate::class.java)?.view?.isShown == true }

        // The owner's app sends the invite to seat 101 (the second game seat).
        val body = """{"game":${Game.LUDO.type},"micIndex":101,"uids":[$member],"roomId":$roomId,"inviteType":1}"""
        // The request uses a new OkHttpClient with the owner's token in the header, so it does not
        // depend on the app's current sign-in.
        val answer = OkHttpClient().newCall(Request.Builder().url(Launcher.server.httpUrl() + "gamePlatform/common/matching/invite")
            .header("token", ownerToken).post(body.toRequestBody("application/json".toMediaType())).build()).execute().body!!.string()
        // The raw answer is passed as the failure message, so a failed check prints what the
        // server sent back.
        assertTrue(answer, answer.contains("\"code\":200"))

        var ask: CommonDialog? = null
        // The asking dialog is found in the room's fragment manager, and the wait needs it to be
        // showing.
        Launcher.waitFor { ask = room.supportFragmentManager.findDeep(CommonDialog::class.java); ask?.dialog?.isShowing == true }
        // it names the game
        fun texts(v: android.view.View): List<String> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? android.widget.TextView)?.text?.toString())
        // This collects every TextView's text in the dialog window, depth-first.
        val asked = texts(ask!!.dialog!!.window!!.decorView)
        // Either wording is accepted.
        assertTrue(asked.toString(), "An admin invites you to play Ludo" in asked || "You're invited to play Ludo" in asked)
        Launcher.tapText(ask!!.dialog!!.window!!.decorView, room.getString(R.string.common_accept))

        val seats = Launcher.server.state.rooms[roomId]!!.seats
        // Seat indexes are compared as Int, while micUid goes through Number so that Int or Long
        // both match the member's uid.
        Launcher.waitFor { seats.any { (it["index"] as Int) == 101 && (it["micUid"] as Number).toLong() == member } }
    }
}
