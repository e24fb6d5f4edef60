package com.lanlatix.weparty.game

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.game.download.GameDownloadPaths
import app.zalvovo.api.GamePlatformApi
import com.google.android.material.tabs.TabLayout
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.module.gamehub.ludo.data.LudoGameType
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.room.jaldevik.BaseSeatView
import com.lanlatix.weparty.room.jaldevik.game.ludo.LudoSingleMatchingSeatsTemplate
import com.lanlatix.weparty.module.follow.data.FollowOpFrom
import com.lanlatix.weparty.follow.manager.followManager
import com.lanlatix.weparty.room.jaldevik.invite.RoomGameInviteFragment
import com.lanlatix.weparty.room.jaldevik.invite.RoomGameInviteFriendFragment
import com.lanlatix.weparty.room.jaldevik.operate.game.GameOwnerEmptySeatOperateFragment
import com.lanlatix.weparty.room.sdk.service.getRoomService
import com.lanlatix.weparty.zalvovo.data.Game
import com.lanlatix.weparty.zalvovo.data.GameConfigInfo
import android.widget.TextView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.message.sessiondetail.SessionDetailActivity
import com.lanlatix.weparty.room.RoomActivity
import com.lanlatix.weparty.room.data.EnterRoomInfo
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import launcher.Launcher
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import server.standin.State

/**
 * In a room with a Ludo match set up, the owner taps an empty game seat, picks Invite, turns the
 * invite sheet to its friends tab (the users the owner and who follow each other) and picks a
 * friend who is not in the room: the friend is invited as a friend (matching/invite, inviteType 2)
 * and pushed the game invite (ROOM_GAME_INVITE) for that seat. Outside any room that push is not
 * heard; the friend finds the invite in the chat with the owner, and its card opens the room.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class GameInviteFriendTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun ownerInvitesAFriendToAGameSeat() {
        val friend = Launcher.signIn("game-friend-friend")
        val owner = Launcher.signIn("game-friend-owner")
        Launcher.await { followManager.follow(friend, true, FollowOpFrom.PROFILE) }
        Launcher.signIn("game-friend-friend")
        Launcher.await { followManager.follow(owner, true, FollowOpFrom.PROFILE) }
        Launcher.signIn("game-friend-owner")
        val roomId = createRoom("Ludo friends")
        Launcher.await {
            App.instance.networkService.create(GamePlatformApi::class.java).initRoomGame(
                GameConfigInfo(game = Game.LUDO.type, gameType = LudoGameType.MATCH.type, playerCount = 4, roomType = 1, roomId = roomId)
            )
        }
        // The friend's socket: the frames the server sends it.
        val frames = CopyOnWriteArrayList<String>()
        val socket = object : WebSocket {
            override fun request() = Request.Builder().url("http://127.0.0.1/").build()
            override fun queueSize() = 0L
            override fun send(text: String) = frames.add(text)
            override fun send(bytes: ByteString) = false
            override fun close(code: Int, reason: String?) = true
            override fun cancel() = Unit
        }
        Launcher.server.state.sockets.computeIfAbsent(friend) { CopyOnWriteArrayList() }.add(State.OpenSocket(friend, "friend-socket", socket))
        // The Ludo game package as a finished download leaves it.
        File(GameDownloadPaths.gameDir(Game.LUDO)).apply { mkdirs() }.resolve("version.txt")
            .writeText("""{"versionCode":1,"version":"1.0","resourceUrl":"","changeList":""}""")
        val room = enterRoom(roomId)

        var seats: LudoSingleMatchingSeatsTemplate? = null
        Launcher.waitFor { seats = room.supportFragmentManager.findDeep(LudoSingleMatchingSeatsTemplate::class.java); seats?.view != null }
        val seat = seats!!.requireView().findViewById<BaseSeatView>(com.lanlatix.weparty.room.R.id.mic_2)
        // The room knows its game (the invite sheet needs it) and the seat is free.
        Launcher.waitFor { seat.isShown && getRoomService().roomGameController.getRoomGameInfo() != null && (seat.jaldeVikInfo?.micUid ?: 0L) == 0L }
        seat.performClick()
        var sheet: GameOwnerEmptySeatOperateFragment? = null
        Launcher.waitFor { sheet = room.supportFragmentManager.findDeep(GameOwnerEmptySeatOperateFragment::class.java); sheet?.dialog?.isShowing == true }
        // The row (item_operate's root) takes the tap, not its text.
        val inviteRow = findText(sheet!!.dialog!!.window!!.decorView, room.getString(R.string.common_invite))!!.parent as View
        inviteRow.performClick()
        var invite: RoomGameInviteFragment? = null
        Launcher.waitFor { invite = sheet!!.childFragmentManager.findDeep(RoomGameInviteFragment::class.java); invite?.dialog?.isShowing == true }
        // The friends tab (its tab view takes the tap).
        var tab: View = findText(invite!!.dialog!!.window!!.decorView, room.getString(R.string.common_friend))!!
        while (tab !is TabLayout.TabView) tab = tab.parent as View
        tab.performClick()
        var rows: RecyclerView? = null
        Launcher.waitFor {
            rows = invite!!.childFragmentManager.findDeep(RoomGameInviteFriendFragment::class.java)?.view?.let { findList(it) }
            (rows?.childCount ?: 0) > 0 && rows!!.isShown
        }
        // the search box's magnifier shows
        val search = invite!!.childFragmentManager.findDeep(RoomGameInviteFriendFragment::class.java)!!.requireView().findViewById<View>(com.lanlatix.weparty.R.id.iv_search)
        assertTrue(search.width > 0 && search.height > 0)
        rows!!.getChildAt(0).performClick()
        val index = seat.index.index
        Launcher.waitFor { frames.any { it.contains("\"ROOM_GAME_INVITE\"") && it.contains("\"jaldeVik\":$index") } }

        // The friend, in no room, finds the invite in the chat with the owner and joins the room from it.
        Launcher.signIn("game-friend-friend")
        Router.instance.createRequest(Launcher.app(), "/session_list").putExtra("extra_to_uid", owner).start()
        val chat = Launcher.follow() as SessionDetailActivity
        val messages = chat.findViewById<RecyclerView>(R.id.rv_message_list)
        var card: View? = null
        Launcher.waitFor {
            card = (0 until messages.childCount).map { messages.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.tv_invite_title)?.text?.toString() == "Ludo friends" }
            card != null
        }
        card!!.findViewById<View>(R.id.layout_msg_content).performClick()
        var opened: android.content.Intent? = null
        Launcher.waitFor { opened = Launcher.nextStarted(); opened?.component?.className == RoomActivity::class.java.name }
        assertEquals(roomId, opened!!.getParcelableExtra<EnterRoomInfo>("extra_enter_room_info")?.roomId)
    }

    private fun findText(view: View, text: String): View? = if (view is android.widget.TextView && view.text.toString() == text) view
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findText(g.getChildAt(it), text) } }

    private fun findList(view: View): RecyclerView? = view as? RecyclerView
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findList(g.getChildAt(it)) } }
}
