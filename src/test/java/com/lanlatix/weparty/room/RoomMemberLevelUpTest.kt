package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.level.api2.RoomLevelApi
import com.lanlatix.weparty.App
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.roomlevel.dialog.RoomMemberLevelUpgradeDialog
import com.lanlatix.weparty.level.roomlevel.fragment.RoomMemberLevelMemberInfoCardFragment
import com.lanlatix.weparty.level.roomlevel.fragment.RoomMemberLevelPrivilegeListFragment
import com.lanlatix.weparty.module.level.LevelModule
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.RoomLevelHandlers

/**
 * A room member whose company value reaches member level 2 is told so in the room
 * (COMMON_LEVEL_CHANGE_NOTIFY): the upgrade dialog shows level 2's privileges from the member
 * level config the home screen's start-up pulled, and its "get it" button opens the member level
 * dialog, whose privilege list shows levels 1 to 2.
 */
@RunWith(RobolectricTestRunner::class)
class RoomMemberLevelUpTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun memberSeesTheNewLevelsPrivileges() {
        Launcher.signIn("level-room-owner")
        val roomId = createRoom("Level club")
        RoomLevelHandlers.putLevelConfig(Launcher.server, 3, 1, mapOf("labelLevel" to 1, "medalLevel" to 1))
        RoomLevelHandlers.putLevelConfig(Launcher.server, 3, 2, mapOf("medalLevel" to 2, "chatBubbleLevel" to 2))
        val member = Launcher.signIn("level-room-member")
        Launcher.await { App.instance.networkService.create(RoomLevelApi::class.java).joinRoomVip(roomId) }
        // the home screen's start-up pulls the member level configs
        Launcher.start()
        Launcher.follow()
        Launcher.waitFor { LevelModule.getMemberLevelConfig(2) != null }
        val room = enterRoom(roomId)

        RoomLevelHandlers.putMemberScore(Launcher.server, roomId, member, 100)
        var upgrade: RoomMemberLevelUpgradeDialog? = null
        Launcher.waitFor { upgrade = room.supportFragmentManager.findDeep(RoomMemberLevelUpgradeDialog::class.java); upgrade?.view != null }
        val shown = texts(upgrade!!.requireView())
        assertTrue(shown.toString(), shown.containsAll(listOf("Your member level rose to Lv.2",
            room.getString(R.string.room_member_level_medal), room.getString(R.string.room_member_level_chat_bubble))))

        // its close button shows its picture
        val close = upgrade!!.requireView().findViewById<android.widget.ImageView>(R.id.iv_close)
        assertTrue(close.isShown && close.width > 0 && close.drawable != null)
        upgrade!!.requireView().findViewById<View>(R.id.tv_get_it).performClick()
        val range = room.getString(R.string.room_member_level_range, "1", "2")
        Launcher.waitFor {
            val list = room.supportFragmentManager.findDeep(RoomMemberLevelPrivilegeListFragment::class.java)
            list?.view?.let { texts(it).contains(range) } == true
        }
        // the member card counts the company value given today
        Launcher.waitFor { room.supportFragmentManager.findDeep(RoomMemberLevelMemberInfoCardFragment::class.java)?.view
            ?.findViewById<TextView>(R.id.tv_today_company_value)?.text?.toString() == "100" }
    }
}
