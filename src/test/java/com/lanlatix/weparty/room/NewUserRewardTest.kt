/*
 * Signs in an owner who creates a room, then a second user who enters it and receives the reward
 * push. The test then taps the bottom bar's game item and checks the coins and title the reward
 * dialog shows. The push has to land before the tap, because the dialog is checked against the
 * coin count that the push stored locally.
 */
package com.lanlatix.weparty.room

import com.lanlatix.weparty.module.room.datasource.local.RoomLocalService
import com.lanlatix.weparty.room.game.NewUserRewardDialog
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The server's new-user reward push (BUY_USER_GIFT_NOTIFY) keeps the rewarded game coins; the
 * room's game panel then offers them in the new-user reward dialog.
 */
@RunWith(RobolectricTestRunner::class)
class NewUserRewardTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun rewardPushIsOfferedByTheRoomGamePanel() {
        Launcher.signIn("reward-room-owner")
        val roomId = createRoom("Games night")
        val uid = Launcher.signIn("new-user-reward")
        val room = enterRoom(roomId)
        // The push is sent again on every poll until the local coin value reads 500. This keeps
        // the test from depending on when the room first handles a push.
        Launcher.waitFor {
            Launcher.server.push(uid, "BUY_USER_GIFT_NOTIFY", mapOf("gameCoinNum" to 500))
            RoomLocalService.roomNewUserRewardCoin == 500L
        }

        var bottom: RoomBottomOperateFragment? = null
        // Polls until the bottom bar fragment exists and has its game item. The fragment found on
        // the last poll is kept for the tap below.
        Launcher.waitFor {
            bottom = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java)
            bottom?.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_ROOM_GAME) != null
        }
        bottom!!.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_ROOM_GAME)!!.performClick()
        var dialog: NewUserRewardDialog? = null
        Launcher.waitFor { dialog = room.supportFragmentManager.findDeep(NewUserRewardDialog::class.java); dialog?.view != null }
        // The dialog's coins must equal the 500 that the push carried.
        assertEquals(500L, dialog!!.coins)
        assertEquals("New user reward", dialog!!.requireView().findViewById<android.widget.TextView>(com.lanlatix.weparty.R.id.tv_reward_title).text.toString())
    }
}
