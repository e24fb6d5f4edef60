package com.lanlatix.weparty.room

import android.view.View
import android.widget.TextView
import app.level.api2.RoomLevelApi
import com.lanlatix.weparty.App
import com.lanlatix.weparty.config.GlobalConfigType
import com.lanlatix.weparty.level.roomlevel.dialog.RoomLevelUpgradeDialog
import com.lanlatix.weparty.module.level.LevelModule
import com.lanlatix.weparty.module.room.view.RoomGoodIdView
import com.lanlatix.weparty.module.room.view.RoomIdView
import com.lanlatix.weparty.room.attr.info.RoomDetailInfoFragment
import com.lanlatix.weparty.room.attr.info.RoomInfoFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.RoomLevelHandlers
import java.util.concurrent.ConcurrentHashMap

/**
 * A room member sees the room's own level in the room's info card (level 1, 0 of
 * the 100 experience to level 2, from common/level/getCommonLevelInfo), and when the room reaches
 * level 2 (COMMON_LEVEL_CHANGE_NOTIFY, levelType 2) the room level upgrade dialog says so and the
 * room's top bar badge shows level 2. The room's good id shows in the top bar without stretching it,
 * and the info card's rank box has its label and a member's Joined button.
 */
@RunWith(RobolectricTestRunner::class)
class RoomLevelUpTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun memberSeesTheRoomLevelAndItsUpgrade() {
        Launcher.signIn("room-level-owner")
        val roomId = createRoom("Rising room")
        // The room has a good id (as a room id item of the backpack gives it, BackpackIdUseTest).
        @Suppress("UNCHECKED_CAST")
        (Launcher.server.state.rooms.getValue(roomId).info.getOrPut("_configs") { ConcurrentHashMap<Int, String>() } as MutableMap<Int, String>)[GlobalConfigType.GLOBAL_ROOM_GOOD_ID.value] = """{"goodId":"8888"}"""
        RoomLevelHandlers.putLevelConfig(Launcher.server, 2, 1, mapOf("labelLevel" to 1))
        RoomLevelHandlers.putLevelConfig(Launcher.server, 2, 2, mapOf("labelLevel" to 2, "medalLevel" to 2))
        Launcher.signIn("room-level-member")
        Launcher.await { App.instance.networkService.create(RoomLevelApi::class.java).joinRoomVip(roomId) }
        // the home screen's start-up pulls the room level configs
        Launcher.start()
        Launcher.follow()
        Launcher.waitFor { LevelModule.getMaxRoomLevel() == 2 }
        val room = enterRoom(roomId)

        var info: RoomInfoFragment? = null
        Launcher.waitFor { info = room.supportFragmentManager.findDeep(RoomInfoFragment::class.java); info?.view != null }
        // The good id shows in the id's row; the top bar keeps its height (the id once stretched it over the screen).
        val idView = info!!.requireView().findViewById<RoomIdView>(R.id.room_id_view)
        Launcher.waitFor { idView.getChildAt(0) is RoomGoodIdView && idView.height > 0 }
        assertTrue(info!!.requireView().height < room.window.decorView.height / 4)
        info!!.requireView().performClick()
        val levelText = room.getString(com.lanlatix.weparty.R.string.level_user_level_3, 1)
        Launcher.waitFor {
            val detail = info!!.childFragmentManager.findDeep(RoomDetailInfoFragment::class.java)?.view
            detail?.findViewById<TextView>(R.id.tv_room_level)?.text?.toString() == levelText &&
                detail.findViewById<TextView>(R.id.tv_exp).text.toString() == "0/100" &&
                detail.findViewById<TextView>(R.id.tv_room_ranking).text.toString() == room.getString(com.lanlatix.weparty.R.string.level_ranking) &&
                // a member's buttons: Joined (to quit) beside the member privileges
                detail.findViewById<TextView>(R.id.tv_btn_white).text.toString() == room.getString(com.lanlatix.weparty.R.string.common_joined)
        }

        RoomLevelHandlers.putRoomScore(Launcher.server, roomId, 100)
        val upgradeText = "Lv.2" // level_user_level (it read "User level 2")
        Launcher.waitFor {
            val upgrade = room.supportFragmentManager.findDeep(RoomLevelUpgradeDialog::class.java)?.view
            upgrade?.findViewById<TextView>(com.lanlatix.weparty.level.R.id.tv_upgrades)?.text?.toString() == upgradeText
        }
        // the upgrade dialog's close button shows its picture
        val close = room.supportFragmentManager.findDeep(RoomLevelUpgradeDialog::class.java)!!.requireView()
            .findViewById<android.widget.ImageView>(com.lanlatix.weparty.level.R.id.iv_close)
        assertTrue(close.isShown && close.width > 0 && close.drawable != null)
        assertEquals("Rewards have been sent to you", room.supportFragmentManager.findDeep(RoomLevelUpgradeDialog::class.java)!!.requireView()
            .findViewById<TextView>(com.lanlatix.weparty.level.R.id.tv_reward_tip).text.toString())
        // the room's top bar badge takes the new level's config
        val badge = room.getString(com.lanlatix.weparty.R.string.level_user_level_3, "2")
        Launcher.waitFor {
            info!!.requireView().findViewById<View>(R.id.room_level_label_view)
                .findViewById<TextView>(com.lanlatix.weparty.R.id.tv_level).text.toString() == badge
        }
    }
}
