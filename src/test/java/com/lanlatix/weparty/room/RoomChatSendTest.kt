package com.lanlatix.weparty.room

import android.widget.EditText
import com.lanlatix.weparty.room.chat.view.ChatInputDialog
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * In a room, a visitor taps the bottom bar's input box (empty, it offers to say hi), types a line and sends it; the line
 * reaches the server (the room's public chat) and shows in the room's chat list.
 */
@RunWith(RobolectricTestRunner::class)
class RoomChatSendTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun typedLineReachesTheRoomAndShowsInItsChat() {
        Launcher.signIn("chat-room-owner")
        val roomId = createRoom("Chat corner")
        val visitor = Launcher.signIn("chat-room-visitor")
        val room = enterRoom(roomId)

        var bottom: RoomBottomOperateFragment? = null
        Launcher.waitFor { bottom = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java); bottom?.view != null }
        // the empty input box offers to say hi (ChatInputTextHandler, which nothing used)
        Launcher.waitFor { bottom!!.requireView().findViewById<android.widget.TextView>(R.id.tv_input_box).text.toString() == room.getString(R.string.room_chat_say_hi) }
        bottom!!.requireView().findViewById<android.view.View>(R.id.tv_input_box).performClick()
        var input: ChatInputDialog? = null
        Launcher.waitFor { input = bottom!!.childFragmentManager.findDeep(ChatInputDialog::class.java); input?.dialog?.isShowing == true }
        val dialogView = input!!.dialog!!.window!!.decorView
        val edit = dialogView.findViewById<EditText>(R.id.edit_text)
        val send = dialogView.findViewById<android.view.View>(R.id.send_btn)
        assertTrue(edit.width > 0 && send.left >= edit.right)
        edit.setText("Hello everyone")
        send.performClick()

        val server = Launcher.server.state.rooms[roomId]!!
        Launcher.waitFor { server.messages.any { it["sendUid"] == visitor } }
        assertTrue(server.messages.last().toString().contains("Hello everyone"))
        Launcher.waitFor { Launcher.screenText(room).contains("Hello everyone") }
        assertTrue(Launcher.screenText(room).contains("Welcome! Please be friendly and respect others in this room."))
    }
}
