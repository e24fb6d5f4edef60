/*
 * Drives the invitee's side of a seat invite from start to finish. The owner creates a room and
 * the visitor enters it. A MIC_INVITE push to the visitor must then raise a CommonDialog carrying
 * the invite text, and tapping accept must leave the visitor on the server's seat with index 3.
 * Each step polls through Launcher.waitFor, because pushes, dialogs and seat changes arrive
 * asynchronously.
 */
package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.weparty.commonui.widget.CommonDialog
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The owner invites a visitor up to seat 3 (the server's MIC_INVITE push, as the stand-in sends
 * it for the owner's invite); the visitor's room asks, the visitor accepts and the server seats the
 * visitor on seat 3.
 */
@RunWith(RobolectricTestRunner::class)
class SeatInviteAcceptTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Searches the view tree depth-first and is true as soon as any TextView's text equals text
     * exactly; a view that is neither a TextView nor a ViewGroup yields false.
     */
    private fun shows(v: View, text: String): Boolean = (v is TextView && v.text.toString() == text) ||
        (v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it), text) })

    @Test
    fun visitorAcceptsASeatInvite() {
        val owner = Launcher.signIn("invite-room-owner")
        val roomId = createRoom("Invites")
        // The second signIn makes the visitor the current user, so enterRoom below opens the room
        // as the visitor.
        val visitor = Launcher.signIn("invite-room-visitor")
        val room = enterRoom(roomId)

        val invite = mapOf(
            "roomId" to roomId, "upMicRightNow" to false, "invitedUid" to visitor, "invitedUids" to listOf(visitor),
            "jaldeVik" to 3, "notifyType" to 1, "inviter" to owner, "roomMicMode" to 0
        )
        // The push sits inside waitFor, so it is retried until it reports delivery to the visitor.
        Launcher.waitFor { Launcher.server.push(visitor, "MIC_INVITE", invite) }
        var ask: CommonDialog? = null
        // The lambda stores the found dialog in ask as a side effect, so it is kept once the
        // dialog shows.
        Launcher.waitFor { ask = room.supportFragmentManager.findDeep(CommonDialog::class.java); ask?.dialog?.isShowing == true }
        assertTrue(shows(ask!!.dialog!!.window!!.decorView, "You're invited to take a mic"))
        Launcher.tapText(ask!!.dialog!!.window!!.decorView, room.getString(R.string.common_accept))

        val seats = Launcher.server.state.rooms[roomId]!!.seats
        // seats is the server's live list and is read again on each poll; micUid is held as a
        // Number, so it is widened to Long before it is compared with the visitor's uid.
        Launcher.waitFor { seats.any { (it["micUid"] as Number).toLong() == visitor } }
        assertEquals(3, seats.first { (it["micUid"] as Number).toLong() == visitor }["index"])
    }
}
