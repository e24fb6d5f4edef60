/*
 * Checks that a game-seat invite reaches a room member. The owner creates a room and sets up a
 * Ludo match. The member then joins the room over HTTP, and a recording WebSocket is registered in
 * the server state under the member's uid, so every text frame pushed to the member lands in
 * frames. After the owner signs back in and enters, the test taps the empty seat mic_2, then the
 * invite row, then the first row of the room member list. It waits for a ROOM_GAME_INVITE frame
 * that carries that seat's index, and then for the owner's toast. The sign-in order matters,
 * because each API call and the room visit act as whoever signed in last.
 */
package com.lanlatix.weparty.game

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.game.download.GameDownloadPaths
import app.room.api.RoomHttpApi
import app.room.api2.JoinRoomReq
import app.zalvovo.api.GamePlatformApi
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.jaldevik.BaseSeatView
import com.lanlatix.weparty.room.jaldevik.game.ludo.LudoSingleMatchingSeatsTemplate
import com.lanlatix.weparty.room.jaldevik.invite.RoomGameInviteMemberFragment
import com.lanlatix.weparty.room.jaldevik.operate.game.GameOwnerEmptySeatOperateFragment
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.GameConfigInfo
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import launcher.Launcher
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.standin.State

/**
 * In a room with a Ludo match set up, the owner taps an empty game seat, picks Invite, and a member
 * from the invite sheet's room tab (matching/invite); the member is pushed the game invite
 * (ROOM_GAME_INVITE) for that seat.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class GameSeatInviteTest {
    /**
     * Launcher.stop runs after every test, pass or fail.
     */
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun ownerInvitesAMemberToAGameSeat() {
        Launcher.signIn("game-invite-owner")
        val roomId = createRoom("Ludo invite")
        Launcher.await {
            App.instance.networkService.create(GamePlatformApi::class.java).initRoomGame(
                GameConfigInfo(game = Game.LUDO.type, gameType = LudoGameType.MATCH.type, playerCount = 4, roomType = 1, roomId = roomId)
            )
        }
        // The member signs in so that joinRoom on the next line joins the room as the member.
        val member = Launcher.signIn("game-invite-member")
        Launcher.await { App.instance.networkService.create(RoomHttpApi::class.java).joinRoom(JoinRoomReq(roomId)) }
        // The member's socket: the frames the server sends it.
        val frames = CopyOnWriteArrayList<String>()
        val socket = object : WebSocket {
            override fun request() = Request.Builder().url("http://127.0.0.1/").build()
            override fun queueSize() = 0L
            override fun send(text: String) = frames.add(text)
            override fun send(bytes: ByteString) = false
            override fun close(code: Int, reason: String?) = true
            override fun cancel() = Unit
        }
        // computeIfAbsent creates the member's socket list if there is none and then appends to
        // it, so any sockets already registered are kept.
        Launcher.server.state.sockets.computeIfAbsent(member) { CopyOnWriteArrayList() }.add(State.OpenSocket(member, "member-socket", socket))
        // The owner signs back in, so entering the room and the seat taps below act as the owner.
        Launcher.signIn("game-invite-owner")
        // The Ludo game package as a finished download leaves it.
        File(GameDownloadPaths.gameDir(Game.LUDO)).apply { mkdirs() }.resolve("version.txt")
            .writeText("""{"versionCode":1,"version":"1.0","resourceUrl":"","changeList":""}""")
        val room = enterRoom(roomId)

        var seats: LudoSingleMatchingSeatsTemplate? = null
        Launcher.waitFor { seats = room.supportFragmentManager.findDeep(LudoSingleMatchingSeatsTemplate::class.java); seats?.view != null }
        // The seat view is kept, and its index is read later for the frame check.
        val seat = seats!!.requireView().findViewById<BaseSeatView>(com.lanlatix.weparty.room.R.id.mic_2)
        // The room knows its game (the invite sheet needs it) and the seat is free.
        Launcher.waitFor { seat.isShown && getRoomService().roomGameController.getRoomGameInfo() != null && (seat.jaldeVikInfo?.micUid ?: 0L) == 0L }
        seat.performClick()
        var sheet: GameOwnerEmptySeatOperateFragment? = null
        Launcher.waitFor { sheet = room.supportFragmentManager.findDeep(GameOwnerEmptySeatOperateFragment::class.java); sheet?.dialog?.isShowing == true }
        // The row (item_operate's root) takes the tap, not its text.
        val inviteRow = findText(sheet!!.dialog!!.window!!.decorView, room.getString(R.string.common_invite))!!.parent as View
        // The Invite text's parent takes the click.
        inviteRow.performClick()
        var rows: RecyclerView? = null
        // The wait ends once the member list has at least one row, which shows the list has
        // loaded.
        Launcher.waitFor {
            rows = sheet!!.childFragmentManager.findDeep(RoomGameInviteMemberFragment::class.java)?.view?.let { findList(it) }
            (rows?.childCount ?: 0) > 0
        }
        rows!!.getChildAt(0).performClick()
        // The index comes from the seat view, so the check follows whatever index mic_2 holds.
        val index = seat.index.index
        // These are substring checks on the raw frame text, so the "jaldeVik" key must be followed
        // directly by the number, with no space between.
        Launcher.waitFor { frames.any { it.contains("\"ROOM_GAME_INVITE\"") && it.contains("\"jaldeVik\":$index") } }
        // and the owner is told so ('Game invite success')
        Launcher.waitFor { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "Invitation sent" }
    }

    /**
     * Depth-first search for a TextView with exactly this text. It returns null when nothing
     * matches.
     */
    private fun findText(view: View, text: String): View? = if (view is android.widget.TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findText(g.getChildAt(it), text) } }

    /**
     * Returns the view itself if it is a RecyclerView. Otherwise it returns the first one found
     * depth-first, or null.
     */
    private fun findList(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it)) } }
}
