/*
 * Creates and enters a room as its owner, then walks from the chat page's settings button to the
 * lock row and on to the password dialog. It enters 2468 and checks the server's room info for
 * that password. Each dialog is reached through shown, which waits until it is showing.
 */
package com.lanlatix.weparty.room

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.lanlatix.weparty.room.attr.setting.RoomSettingFragment
import com.lanlatix.weparty.room.chatroom.page.chat.ChatRoomPageFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The owner of a room without a password taps the settings' lock row; the password dialog
 * opens as "Set password" (its route binder reads extra_is_change_password), and a four-digit
 * PIN locks the room on the server.
 */
@RunWith(RobolectricTestRunner::class)
class RoomLockTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Retries find until the dialog fragment's dialog is showing, then returns that dialog's
     * window decor view, where its content is laid out, rather than the activity's window.
     */
    private fun shown(find: () -> DialogFragment?): View {
        var dialog: DialogFragment? = null
        Launcher.waitFor { dialog = find(); dialog?.dialog?.isShowing == true }
        return dialog!!.dialog!!.window!!.decorView
    }

    @Test
    fun ownerLocksTheRoomWithAPin() {
        Launcher.signIn("lock-room-owner")
        val roomId = createRoom("Private corner")
        val room = enterRoom(roomId)

        var page: ChatRoomPageFragment? = null
        Launcher.waitFor { page = room.supportFragmentManager.findDeep(ChatRoomPageFragment::class.java); page?.view != null }
        page!!.requireView().findViewById<View>(R.id.setting_btn).performClick()
        val settings = shown { page!!.childFragmentManager.findDeep(RoomSettingFragment::class.java) }
        settings.findViewById<View>(R.id.lock_room_item).performClick()
        // Matched by simple class name among the room's top-level fragments.
        val dialog = shown {
            room.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .firstOrNull { it.javaClass.simpleName == "SetRoomPasswordDialog" }
        }
        assertEquals("Set password", dialog.findViewById<TextView>(R.id.dialog_title).text.toString())
        dialog.findViewById<EditText>(R.id.et_password).setText("2468")
        // Runs pending main-thread work after the text is set, so that work is handled before the
        // set button is tapped.
        Launcher.idle()
        dialog.findViewById<View>(R.id.set_pwd_btn).performClick()

        val server = Launcher.server.state.rooms[roomId]!!
        Launcher.waitFor { server.info["_password"] == "2468" }
        assertEquals("2468", server.info["_password"])
    }
}
