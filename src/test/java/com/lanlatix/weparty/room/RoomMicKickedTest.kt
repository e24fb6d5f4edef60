/*
 * Checks how a seated visitor's own room reacts when another device asks the server to send them
 * down. The visitor is put on seat 2 by editing server state and then enters the room. A real
 * OkHttp socket, carrying the owner's token, sends a MIC_REQUEST frame. The test then waits for
 * the visitor's room to show a CommonDialog with the tip, and for no seat view to hold the
 * visitor.
 */
package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import launcher.Launcher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A visitor sits on a seat when the owner, on another device, sends the visitor down (MIC_REQUEST
 * Listen); the visitor's room is told (MIC_KICK), says so in a dialog and shows the seat empty.
 */
@RunWith(RobolectricTestRunner::class)
class RoomMicKickedTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun seats(view: View): List<BaseDefaultSeatView> = when (view) {
        is BaseDefaultSeatView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seats(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Collects the text of every TextView under the view, depth first, so an assertion can look
     * for a string anywhere in a dialog.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString()) else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    @Test
    fun visitorSentDownIsTold() {
        val owner = Launcher.signIn("kicked-seat-owner")
        val roomId = createRoom("Take turns")
        // Takes the last of the owner's tokens in the map's iteration order and sends it as the
        // socket's token header.
        val ownerToken = Launcher.server.state.tokens.values.last { it.uid() == owner }.token()
        val visitor = Launcher.signIn("kicked-seat-visitor")
        val server = Launcher.server.state.rooms[roomId]!!
        // Seat index 2 matches the jaldeVik value 2 in the frame sent below.
        server.seats.first { it["index"] == 2 }["micUid"] = visitor
        val room = enterRoom(roomId)
        Launcher.waitFor { seats(room.window.decorView).any { it.isShown && it.jaldeVikInfo?.micUid == visitor } }

        // The owner's device: its socket asks for the visitor to listen (operation 7).
        val socket = OkHttpClient().newWebSocket(
            Request.Builder().url(Launcher.server.socketUrl()).header("token", ownerToken).build(), object : WebSocketListener() {})
        // roomId and micUid are interpolated from Long values, so they appear in the JSON as bare
        // numbers.
        socket.send("""{"uri":"MIC_REQUEST","seqid":1,"data":{"roomId":$roomId,"operation":7,"jaldeVik":2,"micUid":$visitor}}""")

        var told: CommonDialog? = null
        Launcher.waitFor { told = room.supportFragmentManager.findDeep(CommonDialog::class.java); told?.dialog?.isShowing == true }
        // The dialog is looked for with the same depth-first text search for both the resource tip
        // and the literal wording.
        assertTrue(texts(told!!.dialog!!.window!!.decorView).contains(room.getString(R.string.room_mic_seat_listened_tip)))
        assertTrue(texts(told!!.dialog!!.window!!.decorView).contains("You were moved off the mic"))
        Launcher.waitFor { seats(room.window.decorView).none { it.jaldeVikInfo?.micUid == visitor } }
        // Code 1000 is the normal WebSocket closure.
        socket.close(1000, null)
    }
}
