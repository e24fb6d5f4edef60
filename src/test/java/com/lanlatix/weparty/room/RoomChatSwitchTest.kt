/*
 * Runs the room owner through the settings sheet to the chat switch sheet, picks its close row and
 * checks that the server room's _textSwitch becomes 1. shown waits for a dialog fragment's dialog
 * to show and returns that dialog window's decor view, so lookups search the dialog's own window
 * rather than the activity's. findText finds rows by their exact text, since the rows are plain
 * text views. Reopening the switch sheet then checks the close row is drawn in the marking color.
 */
package com.lanlatix.weparty.room

import android.view.View
import androidx.fragment.app.DialogFragment
import com.lanlatix.weparty.room.attr.setting.RoomChatSwitchFragment
import com.lanlatix.weparty.room.attr.setting.RoomSettingFragment
import com.lanlatix.weparty.room.chatroom.page.chat.ChatRoomPageFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The owner closes the room's public chat from the room settings' chat row (room/text_op); opened
 * again, the sheet marks the chosen state.
 */
@RunWith(RobolectricTestRunner::class)
class RoomChatSwitchTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Returns the decor view of the dialog found by find once it is showing; find is called again
     * on each try.
     */
    private fun <T : DialogFragment> shown(find: () -> T?): View {
        var dialog: T? = null
        Launcher.waitFor { dialog = find(); dialog?.dialog?.isShowing == true }
        return dialog!!.dialog!!.window!!.decorView
    }

    @Test
    fun ownerClosesTheRoomChat() {
        Launcher.signIn("chat-switch-owner")
        val roomId = createRoom("Quiet room")
        val room = enterRoom(roomId)
        var page: ChatRoomPageFragment? = null
        Launcher.waitFor { page = room.supportFragmentManager.findDeep(ChatRoomPageFragment::class.java); page?.view != null }
        page!!.requireView().findViewById<View>(R.id.setting_btn).performClick()
        val sheet = shown { page!!.childFragmentManager.findDeep(RoomSettingFragment::class.java) }
        val close = room.getString(R.string.room_close_chat)

        sheet.findViewById<View>(R.id.chat_switch_layout).performClick()
        var switch = shown { page!!.childFragmentManager.findDeep(RoomChatSwitchFragment::class.java) }
        // The row is the text itself (item_room_chat_op).
        Launcher.waitFor { switch.findText(close) != null }
        // the open row reads plain words
        org.junit.Assert.assertTrue(switch.findText("Open chat for everyone") != null)
        switch.findText(close)!!.performClick()
        // Picking a row dismisses the sheet, so the fragment is gone before the server value is
        // read.
        Launcher.waitFor { page!!.childFragmentManager.findDeep(RoomChatSwitchFragment::class.java) == null }
        // Read as Number, so an Int or a Long stored there both compare to 1.
        assertEquals(1, (Launcher.server.state.rooms[roomId]!!.info["_textSwitch"] as Number).toInt())

        // Opened again, Close is the marked row.
        sheet.findViewById<View>(R.id.chat_switch_layout).performClick()
        switch = shown { page!!.childFragmentManager.findDeep(RoomChatSwitchFragment::class.java) }
        // The chosen row is recognized only by its text color, color_FFFE6063.
        Launcher.waitFor { switch.findText(close)?.let { (it as android.widget.TextView).currentTextColor == room.getColor(R.color.color_FFFE6063) } == true }
    }

    /**
     * Depth first, returns the first TextView whose whole text equals text, or null when no view
     * matches.
     */
    private fun View.findText(text: String): View? = if (this is android.widget.TextView && this.text.toString() == text) this
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).findText(text) } }
}
