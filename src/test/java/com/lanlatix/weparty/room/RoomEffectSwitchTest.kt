/*
 * Runs the room owner through the settings sheet to the effect switch sheet, checks its five rows,
 * turns gift effects off and checks that the server's room config 53 becomes "0". The h1000dp
 * qualifier gives a tall screen; switchOf searches only the list's laid-out children, so a row
 * scrolled out of view would not be found. After the sheet is dismissed and reopened the gift
 * switch must still read off, and config 53 stays "0".
 */
package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.weparty.room.attr.setting.RoomEffectSwitchDialog
import com.lanlatix.weparty.room.attr.setting.RoomSettingFragment
import com.lanlatix.weparty.room.chatroom.page.chat.ChatRoomPageFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The owner turns the room's gift effects off from the room settings' effect row (config 53 "0");
 * the sheet lists each effect switch, and opened again it shows gift effects off.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class RoomEffectSwitchTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Waits until find yields a dialog fragment whose dialog is showing, then returns that dialog
     * window's decor view.
     */
    private fun <T : DialogFragment> shown(find: () -> T?): View {
        var dialog: T? = null
        Launcher.waitFor { dialog = find(); dialog?.dialog?.isShowing == true }
        return dialog!!.dialog!!.window!!.decorView
    }

    /** The switch of the row titled [title] in the effect sheet's list, once laid out. */
    private fun switchOf(sheet: View, title: String): SwitchButton {
        // Looks only at attached child views, not at the adapter's items, so the row must be on
        // screen.
        val list = sheet.findViewById<RecyclerView>(R.id.switch_rv)
        var row: ViewGroup? = null
        Launcher.waitFor {
            row = (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }
                .firstOrNull { it.findViewById<TextView>(R.id.switch_title).text.toString() == title }
            row != null
        }
        val switch = row!!.findViewById<SwitchButton>(R.id.switch_btn)
        // The title and its switch sit side by side across the row.
        assertTrue(switch.width > 0 && switch.left >= row!!.findViewById<View>(R.id.switch_title).right)
        return switch
    }

    @Test
    fun ownerTurnsGiftEffectsOff() {
        Launcher.signIn("effect-switch-owner")
        val roomId = createRoom("No sparkles")
        val room = enterRoom(roomId)
        var page: ChatRoomPageFragment? = null
        Launcher.waitFor { page = room.supportFragmentManager.findDeep(ChatRoomPageFragment::class.java); page?.view != null }
        page!!.requireView().findViewById<View>(R.id.setting_btn).performClick()
        val settings = shown { page!!.childFragmentManager.findDeep(RoomSettingFragment::class.java) }
        val gift = room.getString(R.string.room_gift_effect)

        settings.findViewById<View>(R.id.effect_switch_layout).performClick()
        var sheet = shown { page!!.childFragmentManager.findDeep(RoomEffectSwitchDialog::class.java) }
        val list = sheet.findViewById<RecyclerView>(R.id.switch_rv)
        // Five items, one for each title checked by the loop below.
        Launcher.waitFor { list.adapter?.itemCount == 5 }
        // Every switch the sheet offers has its title (red packet pop-ups and world broadcasts too).
        for (title in listOf(R.string.room_car_effect, R.string.room_gift_effect, R.string.room_repacket_dialog,
                R.string.room_decoration, R.string.room_world_broadcast_switch_title)) switchOf(sheet, room.getString(title))
        // The literal titles check that the resource strings read as these words.
        switchOf(sheet, "Car effects")
        val on = switchOf(sheet, "Gift effects")
        assertTrue(on.isChecked())
        // Clicking flips the switch off; the server then holds "0" under config 53.
        on.performClick()
        @Suppress("UNCHECKED_CAST")
        val configs = { Launcher.server.state.rooms[roomId]!!.info["_configs"] as Map<Int, String>? }
        Launcher.waitFor { configs()?.get(53) == "0" }
        assertFalse(on.isChecked())

        // Dismissed directly; waiting until it is gone keeps the next shown from finding the old
        // sheet.
        page!!.childFragmentManager.findDeep(RoomEffectSwitchDialog::class.java)!!.dismiss()
        Launcher.waitFor { page!!.childFragmentManager.findDeep(RoomEffectSwitchDialog::class.java) == null }
        settings.findViewById<View>(R.id.effect_switch_layout).performClick()
        sheet = shown { page!!.childFragmentManager.findDeep(RoomEffectSwitchDialog::class.java) }
        // Looked up by the gift effect string, the reopened sheet's row must read off.
        assertFalse(switchOf(sheet, gift).isChecked())
        // Still "0": reopening the sheet wrote nothing back.
        assertEquals("0", configs()!![53])
    }
}
