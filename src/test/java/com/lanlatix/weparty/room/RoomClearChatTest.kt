package com.lanlatix.weparty.room

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.room.chat.ChatMessageFragment
import com.lanlatix.weparty.room.attr.setting.RoomSettingFragment
import com.lanlatix.weparty.room.chatroom.page.chat.ChatRoomPageFragment
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The owner clears the room's public chat from the room settings' clear screen row (room/clearRoomchat). */
@RunWith(RobolectricTestRunner::class)
class RoomClearChatTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun ownerClearsTheRoomChat() {
        Launcher.signIn("clear-chat-owner")
        val roomId = createRoom("Fresh start")
        val room = enterRoom(roomId)
        val server = Launcher.server.state.rooms[roomId]!!
        server.messages.add(mutableMapOf<String, Any>("sendUid" to 1L, "roomId" to roomId, "content" to "old line"))
        var page: ChatRoomPageFragment? = null
        Launcher.waitFor { page = room.supportFragmentManager.findDeep(ChatRoomPageFragment::class.java); page?.view != null }
        // The room's own chat list shows the official notice before the clear.
        fun shown() = room.supportFragmentManager.findDeep(ChatMessageFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.message_rv)?.adapter?.itemCount ?: 0
        Launcher.waitFor { shown() > 0 }
        page!!.requireView().findViewById<View>(R.id.setting_btn).performClick()
        var settings: RoomSettingFragment? = null
        Launcher.waitFor { settings = page!!.childFragmentManager.findDeep(RoomSettingFragment::class.java); settings?.dialog?.isShowing == true }

        settings!!.dialog!!.findViewById<View>(R.id.clear_screen_item).performClick()
        // Cleared on the server, the settings close.
        Launcher.waitFor { server.messages.isEmpty() && page!!.childFragmentManager.findDeep(RoomSettingFragment::class.java) == null }
        // The clear push empties the chat shown in the room.
        Launcher.waitFor { shown() == 0 }
    }
}
