/*
 * Drives a kick from the owner's side from start to end. The owner creates a room, a second
 * account joins it over HTTP, and that account is placed on seat 1 by writing the server's room
 * state directly. The owner then signs back in and enters the room. The seats helper walks the
 * window's view tree to find the seat bound to the member; tapping it opens the member card, whose
 * kick operation raises a confirm dialog that the test accepts. The test ends by polling server
 * state until the member is out of the room and off every seat.
 */
package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import app.room.api.RoomHttpApi
import app.room.api2.JoinRoomReq
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.member.RoomUserInfoFragment
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The owner taps a member sitting on a seat; the member card's operations offer Kick out,
 * and once confirmed the server puts the member out of the room (room/kick) and frees the seat.
 */
@RunWith(RobolectricTestRunner::class)
class RoomMemberKickTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Depth-first walk that returns every BaseDefaultSeatView under the view in child order; any
     * other leaf adds nothing.
     */
    private fun seats(view: View): List<BaseDefaultSeatView> = when (view) {
        is BaseDefaultSeatView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seats(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun ownerKicksASeatedMemberOut() {
        Launcher.signIn("kick-card-owner")
        val roomId = createRoom("House rules")
        val member = Launcher.signIn("kick-card-member")
        // The join runs while the member is signed in, so the server records the member, not the
        // owner, in the room.
        Launcher.await { App.instance.networkService.create(RoomHttpApi::class.java).joinRoom(JoinRoomReq(roomId)) }
        val server = Launcher.server.state.rooms[roomId]!!
        // The seat is filled in the server's room map, not through a request; if no seat has index
        // 1, first throws and the test fails here.
        server.seats.first { it["index"] == 1 }["micUid"] = member

        // Signing the owner in again makes the room entry and every later tap act with the owner's
        // account.
        Launcher.signIn("kick-card-owner")
        val room = enterRoom(roomId)
        var seat: BaseDefaultSeatView? = null
        Launcher.waitFor {
            // A seat counts only if it is shown and bound to the member's uid, so a laid-out but
            // hidden seat, or one not yet bound, keeps the wait going.
            seat = seats(room.window.decorView).firstOrNull { it.isShown && it.jaldeVikInfo?.micUid == member }
            seat != null
        }
        seat!!.performClick()

        var card: RoomUserInfoFragment? = null
        Launcher.waitFor { card = room.supportFragmentManager.findDeep(RoomUserInfoFragment::class.java); card?.dialog?.isShowing == true }
        val kick = card!!.dialog!!.window!!.decorView.findViewById<View>(R.id.op_kick_out)
        Launcher.waitFor { kick.isShown }
        kick.performClick()
        var ask: CommonDialog? = null
        Launcher.waitFor { ask = room.supportFragmentManager.findDeep(CommonDialog::class.java); ask?.dialog?.isShowing == true }
        // the ask reads plain words
        fun texts(v: View): List<String> = if (v is android.widget.TextView) listOf(v.text.toString()) else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
        org.junit.Assert.assertTrue(texts(ask!!.dialog!!.window!!.decorView).contains("Kick this user out of the room?"))
        // The confirm button is found by the platform OK text rather than by an id.
        Launcher.tapText(ask!!.dialog!!.window!!.decorView, room.getString(android.R.string.ok))

        // the stand-in takes the member out of the room, then off the seat: wait for both
        Launcher.waitFor { !server.members.containsKey(member) && server.seats.none { (it["micUid"] as Number).toLong() == member } }
    }
}
