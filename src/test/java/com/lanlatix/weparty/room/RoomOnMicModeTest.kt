package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.room.api.RoomHttpApi
import app.room.api2.JoinRoomReq
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.widget.CommonBottomListDialog
import com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.weparty.room.attr.setting.RoomOnMicModeSwitchFragment
import com.lanlatix.weparty.room.attr.setting.RoomSettingFragment
import com.lanlatix.weparty.room.chatroom.page.chat.ChatRoomPageFragment
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.minimize.dialog.RoomCloseTipDialog
import com.lanlatix.weparty.room.sdk.data.MicIndex
import launcher.Launcher
import okhttp3.Request
import okhttp3.WebSocket
import okio.ByteString
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import server.standin.State
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The owner switches the room to taking seats by invitation from the room settings' on-mic mode row
 * (GLOBAL_ROOM_ON_MIC_MODE "0"), which the row then names; opened again, the sheet's check marks the invitation mode.
 * From the super mic row the owner turns the super mic on: refused below VIP 4 (config/updateVipMicConfigInfo,
 * 562), then, at VIP 4, the super mic seat shows and the row, opened again, reads it on (getVipMicConfigInfo).
 * A member in the room is sent the seats with the super mic seat (MIC_PUSH), and a visitor entering the
 * room after the owner left sees it.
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

    /** The switch of the super mic sheet's row titled [title], once laid out. */
    private fun switchOf(sheet: View, title: String): SwitchButton {
        val list = sheet.findViewById<RecyclerView>(R.id.rv_list)
        var row: ViewGroup? = null
        Launcher.waitFor {
            row = (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }
                .firstOrNull { it.findViewById<TextView>(R.id.item_title).text.toString() == title }
            row != null
        }
        // The list sits below the sheet's title, and each row's switch beside its title.
        assertTrue(list.top >= sheet.findViewById<View>(R.id.tv_title).bottom)
        val switch = row!!.findViewById<SwitchButton>(R.id.switch_btn)
        assertTrue(switch.width > 0 && switch.left >= row!!.findViewById<View>(R.id.item_title).right)
        return switch
    }

    private fun seats(view: View): List<BaseDefaultSeatView> = when (view) {
        is BaseDefaultSeatView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seats(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun ownerSwitchesToSeatsByInvitation() {
        val owner = Launcher.signIn("on-mic-mode-owner")
        val roomId = createRoom("Invite only")
        // A member already in the room, and the frames the server sends to their socket.
        val member = Launcher.signIn("on-mic-mode-member")
        Launcher.await { App.instance.networkService.create(RoomHttpApi::class.java).joinRoom(JoinRoomReq(roomId)) }
        val frames = CopyOnWriteArrayList<String>()
        val socket = object : WebSocket {
            override fun request() = Request.Builder().url("http://127.0.0.1/").build()
            override fun queueSize() = 0L
            override fun send(text: String) = frames.add(text)
            override fun send(bytes: ByteString) = false
            override fun close(code: Int, reason: String?) = true
            override fun cancel() = Unit
        }
        Launcher.server.state.sockets.computeIfAbsent(member) { CopyOnWriteArrayList() }.add(State.OpenSocket(member, "member-socket", socket))
        Launcher.signIn("on-mic-mode-owner")
        val room = enterRoom(roomId)
        var page: ChatRoomPageFragment? = null
        Launcher.waitFor { page = room.supportFragmentManager.findDeep(ChatRoomPageFragment::class.java); page?.view != null }
        page!!.requireView().findViewById<View>(R.id.setting_btn).performClick()
        val sheet = shown { page!!.childFragmentManager.findDeep(RoomSettingFragment::class.java) }
        // The row shows the room's on-mic mode.
        val modeDesc = sheet.findViewById<TextView>(R.id.on_mic_mode_desc)
        Launcher.waitFor { modeDesc.width > 0 }
        assertEquals(room.getString(R.string.room_microphone_open_mode), modeDesc.text.toString())
        // the row is titled as its sheet is, in plain words
        assertEquals("On-mic mode" to "Free", sheet.findViewById<TextView>(R.id.on_mic_mode_title).text.toString() to modeDesc.text.toString())

        sheet.findViewById<View>(R.id.on_mic_mode_layout).performClick()
        var modes = shown { page!!.childFragmentManager.findDeep(RoomOnMicModeSwitchFragment::class.java) }
        // A new room lets anyone take a seat: the open mode is the checked one, and its check shows.
        val openCheck = modes.findViewById<ImageView>(R.id.open_check_iv)
        assertTrue(openCheck.isSelected && openCheck.drawable != null)
        modes.findViewById<View>(R.id.invite_mode_cl).performClick()
        Launcher.waitFor { page!!.childFragmentManager.findDeep(RoomOnMicModeSwitchFragment::class.java) == null }
        @Suppress("UNCHECKED_CAST")
        assertEquals("0", (Launcher.server.state.rooms[roomId]!!.info["_configs"] as Map<Int, String>)[40])
        Launcher.waitFor { modeDesc.text.toString() == room.getString(R.string.room_microphone_invite_mode) }

        sheet.findViewById<View>(R.id.on_mic_mode_layout).performClick()
        modes = shown { page!!.childFragmentManager.findDeep(RoomOnMicModeSwitchFragment::class.java) }
        val inviteCheck = modes.findViewById<ImageView>(R.id.invite_check_iv)
        val openNow = modes.findViewById<ImageView>(R.id.open_check_iv)
        assertTrue(inviteCheck.isSelected && !openNow.isSelected)
        // The two states draw apart.
        assertTrue(inviteCheck.drawable.current.constantState != openNow.drawable.current.constantState)
        page!!.childFragmentManager.findDeep(RoomOnMicModeSwitchFragment::class.java)!!.dismiss()

        val superMic = room.getString(R.string.room_super_mic)
        val openMics = {
            sheet.findViewById<View>(R.id.super_mic_switch_layout).performClick()
            shown { page!!.childFragmentManager.findDeep(CommonBottomListDialog::class.java) }
        }
        var mics = openMics()
        assertFalse(switchOf(mics, room.getString(R.string.room_deluxe_super_mic)).isChecked())
        switchOf(mics, superMic).performClick()
        Launcher.waitFor { ShadowToast.getTextOfLatestToast() != null && !switchOf(mics, superMic).isChecked() }
        Launcher.server.state.users[owner]!!.profile["vipLevel"] = 4
        switchOf(mics, superMic).performClick()
        Launcher.waitFor { seats(room.window.decorView).any { it.index == MicIndex.SUPER_MIC && it.isShown } }
        page!!.childFragmentManager.findDeep(CommonBottomListDialog::class.java)!!.dismiss()
        Launcher.waitFor { page!!.childFragmentManager.findDeep(CommonBottomListDialog::class.java) == null }
        // The member is sent the seats with the super mic's (index 9).
        Launcher.waitFor { frames.any { it.contains("\"MIC_PUSH\"") && it.contains("\"9\":{") } }
        mics = openMics()
        assertTrue(switchOf(mics, superMic).isChecked())
        // Rebuilt by the system from its saved state (a rotation), the sheet has no rows or listener and closes.
        val shownSheet = page!!.childFragmentManager.findDeep(CommonBottomListDialog::class.java)!!
        val sheets = shownSheet.parentFragmentManager
        val restored = CommonBottomListDialog().apply { setInitialSavedState(sheets.saveFragmentInstanceState(shownSheet)) }
        shownSheet.dismiss()
        restored.show(sheets, "restored")
        Launcher.idle()
        assertFalse(restored.isAdded)

        // The owner leaves; a visitor entering the room sees the super mic seat.
        room.findViewById<View>(R.id.exit_btn).performClick()
        shown { room.supportFragmentManager.findDeep(RoomCloseTipDialog::class.java) }.findViewById<View>(R.id.btn_close).performClick()
        Launcher.waitFor { room.isFinishing && !Launcher.server.state.rooms[roomId]!!.members.containsKey(owner) }
        Launcher.signIn("on-mic-mode-visitor")
        val visited = enterRoom(roomId)
        Launcher.waitFor { seats(visited.window.decorView).any { it.index == MicIndex.SUPER_MIC && it.isShown } }
    }
}
