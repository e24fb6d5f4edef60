package com.lanlatix.weparty.room

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.level.api2.RoomLevelApi
import com.lanlatix.weparty.App
import com.lanlatix.weparty.level.R
import com.lanlatix.weparty.level.roomlevel.dialog.RoomMemberLevelDialog
import com.lanlatix.weparty.level.roomlevel.dialog.RoomMemberLevelRuleDialog
import com.lanlatix.weparty.level.roomlevel.fragment.RoomMemberLevelMemberInfoCardFragment
import com.lanlatix.weparty.level.roomlevel.fragment.RoomMemberLevelPrivilegeListFragment
import com.lanlatix.weparty.module.level.LevelModule
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import server.standin.RoomLevelHandlers

/**
 * A room member opens the member level rules from their member card (the member level
 * dialog's rule button) and sees each source's experience today against its daily limit
 * (common/level/roomDailyExpLimitInfo), and the daily limit in all; the dialog lists the member
 * levels' privileges.
 */
@RunWith(RobolectricTestRunner::class)
class RoomMemberLevelRuleTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else listOfNotNull((view as? TextView)?.text?.toString())

    @Test
    fun memberSeesTheDailyLimits() {
        Launcher.signIn("rule-room-owner")
        val roomId = createRoom("Rule club")
        RoomLevelHandlers.putDailyExpLimit(Launcher.server, "room_level_user_score_room_time_limit", 30)
        RoomLevelHandlers.putDailyExpLimit(Launcher.server, "room_level_user_score_room_text_limit", 20)
        RoomLevelHandlers.putDailyExpLimit(Launcher.server, "room_level_user_score_send_gift_limit", 50)
        RoomLevelHandlers.putLevelConfig(Launcher.server, 3, 1, mapOf("labelLevel" to 1, "medalLevel" to 1))
        Launcher.signIn("rule-room-member")
        Launcher.await { App.instance.networkService.create(RoomLevelApi::class.java).joinRoomVip(roomId) }
        // the home screen's start-up pulls the member level configs
        Launcher.start()
        Launcher.follow()
        Launcher.waitFor { LevelModule.getMemberLevelConfig(1) != null }
        val room = enterRoom(roomId)

        RoomMemberLevelDialog().show(room.supportFragmentManager, "RoomMemberLevelDialog")
        var card: RoomMemberLevelMemberInfoCardFragment? = null
        Launcher.waitFor { card = room.supportFragmentManager.findDeep(RoomMemberLevelMemberInfoCardFragment::class.java); card?.view != null }
        // the dialog's back button shows its picture
        val back = room.supportFragmentManager.findDeep(RoomMemberLevelDialog::class.java)!!.requireView().findViewById<android.widget.ImageView>(R.id.iv_back)
        assertTrue(back.isShown && back.drawable != null)
        // under the card, the member levels' privileges, four a row under their level
        val ranges = room.supportFragmentManager.findDeep(RoomMemberLevelPrivilegeListFragment::class.java)!!.requireView()
            .findViewById<RecyclerView>(R.id.rv_privilege_range)
        Launcher.waitFor { (ranges.getChildAt(0)?.findViewById<RecyclerView>(R.id.rv_privilege)?.getChildAt(0)?.width ?: 0) > 0 }
        // the card's rule button shows its picture
        val ruleButton = card!!.requireView().findViewById<android.widget.ImageView>(R.id.iv_rule)
        assertTrue(ruleButton.isShown && ruleButton.width > 0 && ruleButton.drawable != null)
        ruleButton.performClick()
        val total = room.getString(R.string.room_member_level_rule_daily_exp_upper_limit, "100")
        Launcher.waitFor {
            val rule = room.supportFragmentManager.findDeep(RoomMemberLevelRuleDialog::class.java)
            rule?.view?.let { total in texts(it) } == true
        }
        val ruleView = room.supportFragmentManager.findDeep(RoomMemberLevelRuleDialog::class.java)!!.requireView()
        // the rules are a list that scrolls on a small screen: read its rows as it scrolls to the end
        val shown = texts(ruleView).toMutableSet()
        val list = ruleView.findViewById<RecyclerView>(R.id.rv_rule_task)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        Launcher.waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); shown.addAll(texts(ruleView)); "0/50" in shown }
        assertTrue(shown.toString(), shown.containsAll(listOf("0/30", "0/20", "0/0", "0/50")))
        // each source and the limit in all read plain words
        assertTrue(shown.toString(), shown.containsAll(listOf("Time in the room", "Chat messages", "Time on mic", "Gifts sent", "Daily experience limit: 100")))
        assertTrue(shown.toString(), shown.containsAll(listOf("Stay in the room", "Send messages in the room's chat", "Send gifts in the room")))
    }
}
