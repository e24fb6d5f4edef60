package com.lanlatix.weparty.room

import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.lanlatix.weparty.room.chat.view.ChatInputDialog
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.DanmakuHandlers

/**
 * R15: in a room, an SVIP 6 user switches the input box to a world broadcast, types a line and
 * sends it; the server takes it as a world broadcast and sends it to everyone online, and the
 * room plays it in its world broadcast banner.
 */
@RunWith(RobolectricTestRunner::class)
class WorldBroadcastSendTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun svipUserSendsAWorldBroadcastFromTheRoom() {
        val sender = Launcher.signIn("broadcast-sender")
        Launcher.server.state.users[sender]!!.profile["svipLevel"] = 6
        Launcher.signIn("broadcast-owner")
        val roomId = createRoom("Broadcast hall")
        Launcher.signIn("broadcast-sender")
        val room = enterRoom(roomId)

        var bottom: RoomBottomOperateFragment? = null
        Launcher.waitFor { bottom = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java); bottom?.view != null }
        bottom!!.requireView().findViewById<View>(R.id.tv_input_box).performClick()
        var input: ChatInputDialog? = null
        Launcher.waitFor { input = bottom!!.childFragmentManager.findDeep(ChatInputDialog::class.java); input?.dialog?.isShowing == true }
        val dialogView = input!!.dialog!!.window!!.decorView
        val edit = dialogView.findViewById<EditText>(R.id.edit_text)
        // The broadcast type is taken once the server has told what is left to send (3 a day).
        val broadcastHint = room.getString(R.string.room_chat_danmaku_count, "3")
        Launcher.waitFor {
            if (edit.hint?.toString() != broadcastHint) {
                dialogView.findViewById<View>(R.id.iv_msg_type).performClick()
                shadowOf(Launcher.app()).latestPopupWindow?.contentView?.findViewById<View>(R.id.layout_broadcast)?.performClick()
                Thread.sleep(200)
            }
            edit.hint?.toString() == broadcastHint
        }
        edit.setText("Party at room $roomId")
        dialogView.findViewById<View>(R.id.send_btn).performClick()

        val sent = DanmakuHandlers.sent(Launcher.server.state).messages
        Launcher.waitFor { sent.isNotEmpty() }
        assertEquals("Party at room $roomId", sent.single()["content"])
        Launcher.waitFor {
            room.findViewById<View>(R.id.id_chat_room_world_broadcast_view)?.findViewById<TextView>(R.id.tv_msg)?.text?.toString() == "Party at room $roomId"
        }
    }
}
