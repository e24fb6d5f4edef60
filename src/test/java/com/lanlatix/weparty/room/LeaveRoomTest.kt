package com.lanlatix.weparty.room

import android.view.View
import com.lanlatix.weparty.room.minimize.dialog.RoomCloseTipDialog
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * R3: a visitor taps the room's exit button and chooses to leave in the close prompt: the server
 * no longer counts the visitor in the room and the room screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class LeaveRoomTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun visitorLeavesFromTheClosePrompt() {
        Launcher.signIn("leave-room-owner")
        val roomId = createRoom("Leaving")
        val visitor = Launcher.signIn("leave-room-visitor")
        val room = enterRoom(roomId)
        val members = Launcher.server.state.rooms[roomId]!!.members
        Launcher.waitFor { members.containsKey(visitor) }

        room.findViewById<View>(R.id.exit_btn).performClick()
        var prompt: RoomCloseTipDialog? = null
        Launcher.waitFor { prompt = room.supportFragmentManager.findDeep(RoomCloseTipDialog::class.java); prompt?.dialog?.isShowing == true }
        prompt!!.dialog!!.window!!.decorView.findViewById<View>(R.id.btn_close).performClick()

        Launcher.waitFor { !members.containsKey(visitor) }
        Launcher.waitFor { room.isFinishing }
        assertTrue(room.isFinishing)
    }
}
