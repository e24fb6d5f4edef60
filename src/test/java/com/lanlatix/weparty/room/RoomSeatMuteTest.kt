/*
 * Seats a member on seat 1 by writing the server state directly, then enters as the owner, taps
 * that seat and mutes it from the member card. Each sign-in switches the acting account, so the
 * member joins over HTTP first and the owner signs in again before entering. The checks cover the
 * server seat status, the grid's mute flag and that the member is still seated.
 */
package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import app.room.api.RoomHttpApi
import app.room.api2.JoinRoomReq
import com.lanlatix.weparty.App
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.member.RoomUserInfoFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The owner taps a member sitting on a seat and mutes the seat from the member card's
 * operations; the server mutes the seat (MIC_REQUEST), the member keeps it, and the grid shows it muted.
 */
@RunWith(RobolectricTestRunner::class)
class RoomSeatMuteTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun seats(view: View): List<BaseDefaultSeatView> = when (view) {
        is BaseDefaultSeatView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seats(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun ownerMutesAMembersSeat() {
        Launcher.signIn("mute-card-owner")
        val roomId = createRoom("Quiet please")
        val member = Launcher.signIn("mute-card-member")
        Launcher.await { App.instance.networkService.create(RoomHttpApi::class.java).joinRoom(JoinRoomReq(roomId)) }
        val server = Launcher.server.state.rooms[roomId]!!
        // Edits the server's seat map directly and skips any seat request, so the owner sees the
        // member already seated on entry.
        server.seats.first { it["index"] == 1 }["micUid"] = member

        Launcher.signIn("mute-card-owner")
        val room = enterRoom(roomId)
        var seat: BaseDefaultSeatView? = null
        Launcher.waitFor {
            // Matches by micUid, so the seat is found by who sits on it rather than by its index.
            seat = seats(room.window.decorView).firstOrNull { it.isShown && it.jaldeVikInfo?.micUid == member }
            seat != null
        }
        seat!!.performClick()

        var card: RoomUserInfoFragment? = null
        Launcher.waitFor { card = room.supportFragmentManager.findDeep(RoomUserInfoFragment::class.java); card?.dialog?.isShowing == true }
        val mute = card!!.dialog!!.window!!.decorView.findViewById<android.widget.TextView>(R.id.op_mute)
        // Waits until the op_mute label reads the mute string, so the seat is not yet muted when
        // it is tapped.
        Launcher.waitFor { mute.isShown && mute.text.toString() == room.getString(R.string.common_mute) }
        mute.performClick()

        val onSeat = server.seats.first { it["index"] == 1 }
        Launcher.waitFor { onSeat["jaldeVikStatus"] == 2 }
        Launcher.waitFor { seats(room.window.decorView).first { it.jaldeVikInfo?.micUid == member }.jaldeVikInfo!!.isMute }
        assertEquals(member, (onSeat["micUid"] as Number).toLong())
    }
}
