package com.lanlatix.weparty.room

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.lanlatix.weparty.room.attr.setting.RoomNameEditFragment
import com.lanlatix.weparty.room.attr.setting.RoomSettingFragment
import com.lanlatix.weparty.room.chatroom.page.chat.ChatRoomPageFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The owner in their room taps the chat room page's setting button (it shows its picture); the room settings open,
 * and renaming the room through its name row changes the room's name on the server.
 */
@RunWith(RobolectricTestRunner::class)
class RoomSettingsRenameTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun <T : DialogFragment> shown(find: () -> T?): View {
        var dialog: T? = null
        Launcher.waitFor { dialog = find(); dialog?.dialog?.isShowing == true }
        return dialog!!.dialog!!.window!!.decorView
    }

    @Test
    fun ownerRenamesTheRoomFromItsSettings() {
        Launcher.signIn("settings-room-owner")
        val roomId = createRoom("Old name")
        val room = enterRoom(roomId)

        var page: ChatRoomPageFragment? = null
        Launcher.waitFor { page = room.supportFragmentManager.findDeep(ChatRoomPageFragment::class.java); page?.view != null }
        // the setting button shows its picture (the layout named none)
        assertTrue(page!!.requireView().findViewById<android.widget.ImageView>(R.id.setting_btn).drawable != null)
        // it sits beside the room's info card, and the seats below the card
        val info = page!!.requireView().findViewById<View>(R.id.room_info_fragment)
        assertTrue(page!!.requireView().findViewById<View>(R.id.setting_btn).left >= info.right)
        assertTrue(page!!.requireView().findViewById<View>(R.id.mic_seat_fragment).top >= info.bottom)
        page!!.requireView().findViewById<View>(R.id.setting_btn).performClick()
        val settings = shown { page!!.childFragmentManager.findDeep(RoomSettingFragment::class.java) }
        settings.findViewById<View>(R.id.room_name_layout).performClick()
        val edit = shown { page!!.childFragmentManager.findDeep(RoomNameEditFragment::class.java) }
        // the field hints what to enter
        assertTrue(edit.findViewById<EditText>(R.id.edit_text).hint.toString() == "Enter a room name")
        edit.findViewById<EditText>(R.id.edit_text).setText("Late night talk")
        Launcher.idle()
        edit.findViewById<View>(R.id.save_btn).performClick()

        val server = Launcher.server.state.rooms[roomId]!!
        Launcher.waitFor { server.info["name"] == "Late night talk" }
        assertEquals("Late night talk", server.info["name"])
    }
}
