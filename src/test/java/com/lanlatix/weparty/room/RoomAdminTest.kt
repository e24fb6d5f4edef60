package com.lanlatix.weparty.room

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import app.common.data.Result2
import app.room.api.RoomHttpApi
import app.room.api2.JoinRoomReq
import com.lanlatix.weparty.commonui.widget.switchbutton.SwitchButton
import com.lanlatix.weparty.App
import com.lanlatix.weparty.room.admin.RoomAdminListFragment
import com.lanlatix.weparty.room.admin.RoomAdminPermissionSettingActivity
import com.lanlatix.weparty.room.attr.setting.RoomSettingFragment
import com.lanlatix.weparty.room.chatroom.page.chat.ChatRoomPageFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The owner opens the room settings' admin list and adds a member picked on the user search
 * page; the member becomes an admin on the server, and on the admin's permission page turning
 * the first permission off is saved for that admin.
 */
@RunWith(RobolectricTestRunner::class)
class RoomAdminTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun <T : DialogFragment> shown(find: () -> T?): View {
        var dialog: T? = null
        Launcher.waitFor { dialog = find(); dialog?.dialog?.isShowing == true }
        return dialog!!.dialog!!.window!!.decorView
    }

    private fun View.findAll(type: Class<*>): List<View> = if (type.isInstance(this)) listOf(this)
        else (this as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).findAll(type) } } ?: emptyList()

    @Test
    fun ownerAddsAnAdminAndTurnsOffOneOfItsPermissions() {
        Launcher.signIn("admin-room-owner")
        val roomId = createRoom("Admins wanted")
        val member = Launcher.signIn("admin-room-member")
        Launcher.await { App.instance.networkService.create(RoomHttpApi::class.java).joinRoom(JoinRoomReq(roomId)) }
        Launcher.signIn("admin-room-owner")
        val room = enterRoom(roomId)

        var page: ChatRoomPageFragment? = null
        Launcher.waitFor { page = room.supportFragmentManager.findDeep(ChatRoomPageFragment::class.java); page?.view != null }
        page!!.requireView().findViewById<View>(R.id.setting_btn).performClick()
        shown { page!!.childFragmentManager.findDeep(RoomSettingFragment::class.java) }.findViewById<View>(R.id.room_admin_item).performClick()
        val list = shown { page!!.childFragmentManager.findDeep(RoomAdminListFragment::class.java) }
        // the list's rule button shows its picture
        assertTrue(list.findViewById<android.widget.ImageView>(R.id.iv_admin_rule).let { it.isShown && it.width > 0 && it.drawable != null })
        while (Launcher.nextStarted() != null) Unit
        list.findViewById<View>(R.id.btn_add).performClick()
        // The user search page (/search) picks the member and answers with the uid.
        var search: Intent? = null
        Launcher.waitFor { search = Launcher.nextStarted(); search != null }
        shadowOf(room).receiveResult(search, Activity.RESULT_OK, Intent().putExtra("result_extra_uid_array", longArrayOf(member)))
        Launcher.waitFor { (Launcher.server.state.rooms[roomId]!!.info["adminList"] as List<*>?)?.contains(member) == true }

        var setting: View? = null
        Launcher.waitFor { setting = list.findViewById<View>(R.id.btn_admin_permission_setting); setting?.isShown == true }
        // Picking the admin again with four others fills the four free places (the admin is not counted against the limit).
        while (Launcher.nextStarted() != null) Unit
        list.findViewById<View>(R.id.btn_add).performClick()
        Launcher.waitFor { search = Launcher.nextStarted(); search != null }
        val others = (1L..4L).map { member + 1000 + it }
        shadowOf(room).receiveResult(search, Activity.RESULT_OK, Intent().putExtra("result_extra_uid_array", (listOf(member) + others).toLongArray()))
        Launcher.waitFor { (Launcher.server.state.rooms[roomId]!!.info["adminList"] as List<*>?)?.containsAll(others) == true }
        setting!!.performClick()
        val permissions = Launcher.follow()!!
        assertTrue("$permissions", permissions is RoomAdminPermissionSettingActivity)
        Launcher.waitFor { permissions.window.decorView.findAll(SwitchButton::class.java).isNotEmpty() }
        // the permissions read plain words
        assertTrue(listOf("Mute mics", "Invite users to the mic", "Kick users out of the room").all { it in Launcher.screenText(permissions).lines() })
        // the permission list spans the page below its top bar
        val rows = permissions.findViewById<View>(R.id.admin_permission_setting_rv)
        assertEquals(permissions.window.decorView.width, rows.width)
        assertTrue(rows.top >= permissions.findViewById<View>(R.id.top_bar).bottom)
        // Every permission starts on; the first row (no mic for others) is turned off.
        fun firstPermission() = (Launcher.await { App.instance.networkService.create(RoomHttpApi::class.java).getRoomAdminPrivilegeConfig(roomId, member) }
            as Result2.Success).data.data!!.configMap[1]
        assertEquals(true, firstPermission())
        permissions.window.decorView.findAll(SwitchButton::class.java).first().performClick()
        Launcher.waitFor { firstPermission() == false }
    }
}
