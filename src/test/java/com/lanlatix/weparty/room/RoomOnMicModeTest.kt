package com.lanlatix.weparty.room

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import com.lanlatix.weparty.room.attr.setting.RoomOnMicModeSwitchFragment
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
 * The owner switches the room to taking seats by invitation from the room settings' on-mic mode row
 * (GLOBAL_ROOM_ON_MIC_MODE "0"); opened again, the sheet's check marks the invitation mode.
 */
@RunWith(RobolectricTestRunner::class)
class RoomOnMicModeTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun <T : DialogFragment> shown(find: () -> T?): View {
        var dialog: T? = null
        Launcher.waitFor { dialog = find(); dialog?.dialog?.isShowing == true }
        return dialog!!.dialog!!.window!!.decorView
    }

    @Test
    fun ownerSwitchesToSeatsByInvitation() {
        Launcher.signIn("on-mic-mode-owner")
        val roomId = createRoom("Invite only")
        val room = enterRoom(roomId)
        var page: ChatRoomPageFragment? = null
        Launcher.waitFor { page = room.supportFragmentManager.findDeep(ChatRoomPageFragment::class.java); page?.view != null }
        page!!.requireView().findViewById<View>(R.id.setting_btn).performClick()
        val sheet = shown { page!!.childFragmentManager.findDeep(RoomSettingFragment::class.java) }

        sheet.findViewById<View>(R.id.on_mic_mode_layout).performClick()
        var modes = shown { page!!.childFragmentManager.findDeep(RoomOnMicModeSwitchFragment::class.java) }
        // A new room lets anyone take a seat: the open mode is the checked one, and its check shows.
        val openCheck = modes.findViewById<ImageView>(R.id.open_check_iv)
        assertTrue(openCheck.isSelected && openCheck.drawable != null)
        modes.findViewById<View>(R.id.invite_mode_cl).performClick()
        Launcher.waitFor { page!!.childFragmentManager.findDeep(RoomOnMicModeSwitchFragment::class.java) == null }
        @Suppress("UNCHECKED_CAST")
        assertEquals("0", (Launcher.server.state.rooms[roomId]!!.info["_configs"] as Map<Int, String>)[40])

        sheet.findViewById<View>(R.id.on_mic_mode_layout).performClick()
        modes = shown { page!!.childFragmentManager.findDeep(RoomOnMicModeSwitchFragment::class.java) }
        val inviteCheck = modes.findViewById<ImageView>(R.id.invite_check_iv)
        val openNow = modes.findViewById<ImageView>(R.id.open_check_iv)
        assertTrue(inviteCheck.isSelected && !openNow.isSelected)
        // The two states draw apart.
        assertTrue(inviteCheck.drawable.current.constantState != openNow.drawable.current.constantState)
    }
}
