/*
 * Seats a visitor directly in the server's room state before entering, then finds that visitor's
 * seat view. It opens the member card from the seat, taps the card's mic off button, and waits for
 * both the server seats and the seat views to drop the visitor.
 */
package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.member.RoomUserInfoFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A visitor sitting on a seat taps it; their own member card offers leaving the mic, which
 * frees the seat on the server and in the seat grid.
 */
@RunWith(RobolectricTestRunner::class)
class RoomLeaveSeatTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun seats(view: View): List<BaseDefaultSeatView> = when (view) {
        is BaseDefaultSeatView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seats(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun seatedVisitorLeavesTheMic() {
        Launcher.signIn("leave-seat-owner")
        val roomId = createRoom("Step down")
        val visitor = Launcher.signIn("leave-seat-visitor")
        val server = Launcher.server.state.rooms[roomId]!!
        // Set before enterRoom, so the room opens with the visitor already on seat index 2.
        server.seats.first { it["index"] == 2 }["micUid"] = visitor
        val room = enterRoom(roomId)

        var seat: BaseDefaultSeatView? = null
        Launcher.waitFor {
            seat = seats(room.window.decorView).firstOrNull { it.isShown && it.jaldeVikInfo?.micUid == visitor }
            seat != null
        }
        seat!!.performClick()
        var card: RoomUserInfoFragment? = null
        // The card is a dialog fragment, and its button is looked up in the dialog's window below
        // once the dialog is showing.
        Launcher.waitFor { card = room.supportFragmentManager.findDeep(RoomUserInfoFragment::class.java); card?.dialog?.isShowing == true }
        val micOff = card!!.dialog!!.window!!.decorView.findViewById<View>(R.id.mic_off_btn)
        Launcher.waitFor { micOff.isShown }
        micOff.performClick()

        // micUid is read as a Number, so both Int and Long values compare with the visitor's uid.
        Launcher.waitFor { server.seats.none { (it["micUid"] as Number).toLong() == visitor } }
        Launcher.waitFor { seats(room.window.decorView).none { it.jaldeVikInfo?.micUid == visitor } }
        assertFalse(server.seats.any { (it["micUid"] as Number).toLong() == visitor })
    }
}
