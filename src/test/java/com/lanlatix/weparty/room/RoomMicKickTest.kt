package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.room.api.RoomHttpApi
import app.room.api2.JoinRoomReq
import com.lanlatix.weparty.App
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.member.RoomUserInfoFragment
import launcher.Launcher
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.State
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The owner taps a member sitting on a seat and sends the member down from the member card's
 * operations (Listen); the server frees the seat, the member is told (MIC_KICK), and the member
 * stays in the room.
 */
@RunWith(RobolectricTestRunner::class)
class RoomMicKickTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Walks the view tree depth first and returns every seat view in layout order. The children of
     * a seat view are not searched.
     */
    private fun seats(view: View): List<BaseDefaultSeatView> = when (view) {
        is BaseDefaultSeatView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seats(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun ownerSendsAMemberDownFromTheSeat() {
        Launcher.signIn("mic-kick-owner")
        val roomId = createRoom("Open stage")
        val member = Launcher.signIn("mic-kick-member")
        Launcher.await { App.instance.networkService.create(RoomHttpApi::class.java).joinRoom(JoinRoomReq(roomId)) }
        val server = Launcher.server.state.rooms[roomId]!!
        server.seats.first { it["index"] == 1 }["micUid"] = member
        // The member's socket: the frames the server sends it.
        val frames = CopyOnWriteArrayList<String>()
        // Only text frames are recorded. Binary sends return false, and close and cancel report
        // success without doing anything.
        val socket = object : WebSocket {
            override fun request() = Request.Builder().url("http://127.0.0.1/").build()
            override fun queueSize() = 0L
            override fun send(text: String) = frames.add(text)
            override fun send(bytes: ByteString) = false
            override fun close(code: Int, reason: String?) = true
            override fun cancel() = Unit
        }
        // Filed under the member's uid, and the list is created on first use. CopyOnWriteArrayList
        // lets the server add frames while the test iterates over them.
        Launcher.server.state.sockets.computeIfAbsent(member) { CopyOnWriteArrayList() }.add(State.OpenSocket(member, "member-socket", socket))

        // The owner is signed back in so that the room is entered as the owner and not as the
        // member who signed in last.
        Launcher.signIn("mic-kick-owner")
        val room = enterRoom(roomId)
        var seat: BaseDefaultSeatView? = null
        Launcher.waitFor {
            // isShown skips hidden seat views, so the click goes to a visible seat.
            seat = seats(room.window.decorView).firstOrNull { it.isShown && it.jaldeVikInfo?.micUid == member }
            seat != null
        }
        seat!!.performClick()
        var card: RoomUserInfoFragment? = null
        Launcher.waitFor { card = room.supportFragmentManager.findDeep(RoomUserInfoFragment::class.java); card?.dialog?.isShowing == true }
        val listen = card!!.dialog!!.window!!.decorView.findViewById<TextView>(R.id.op_listen)
        // Waiting for the label to read the listen string makes sure the click hits the loaded
        // operation.
        Launcher.waitFor { listen.isShown && listen.text.toString() == room.getString(R.string.common_listen) }
        listen.performClick()

        // Casting to Number and calling toLong lets the stored value be compared with the Long
        // uid, whatever numeric type it was stored as.
        Launcher.waitFor { server.seats.none { (it["micUid"] as Number).toLong() == member } }
        // Matches on raw text: the quoted URI, plus kickedUid written as a bare JSON number equal
        // to the member's uid.
        Launcher.waitFor { frames.any { it.contains("\"MIC_KICK\"") && it.contains("\"kickedUid\":$member") } }
        Launcher.waitFor { seats(room.window.decorView).none { it.jaldeVikInfo?.micUid == member } }
        assertTrue(server.members.containsKey(member))
    }
}
