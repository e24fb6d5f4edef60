package com.lanlatix.weparty.room

import android.view.View
import app.common.data.Result2
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lanlatix.weparty.commonui.widget.CommonTopBar
import com.lanlatix.weparty.level.roomlevel.activity.RoomMemberIndividuationSettingActivity
import androidx.fragment.app.DialogFragment
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.level.roomlevel.dialog.JoinRoomMemberDialog
import com.lanlatix.weparty.room.attr.info.RoomInfoFragment
import com.lanlatix.weparty.level.roomlevel.fragment.RoomMemberLevelMemberInfoCardFragment
import com.lanlatix.weparty.level.roomlevel.fragment.RoomMemberLevelNotMemberInfoCardFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.RoomLevelHandlers
import server.standin.WalletHandlers

/**
 * A visitor in a room opens the join dialog (its route, as the room level manager opens it),
 * joins and confirms (following the owner too); the server lists the visitor as the room's member,
 * and the member level dialog (the top bar's follow button, once followed) shows the visitor's
 * member card at level 1, whose more button opens the member's personal settings.
 */
@RunWith(RobolectricTestRunner::class)
class RoomMemberJoinTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun texts(view: View): List<String> = if (view is TextView) listOf(view.text.toString())
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun visitorJoinsAsARoomMember() {
        val owner = Launcher.signIn("member-room-owner")
        val roomId = createRoom("Members club")
        val visitor = Launcher.signIn("member-room-visitor")
        // the owner asks a member ticket of 50 coins (room config 79); the visitor has 80
        @Suppress("UNCHECKED_CAST")
        (Launcher.server.state.rooms[roomId]!!.info.getOrPut("_configs") { java.util.concurrent.ConcurrentHashMap<Int, String>() } as MutableMap<Int, String>)[79] = """{"price":50}"""
        WalletHandlers.putBalance(Launcher.server, visitor, 0L, 80L)
        val room = enterRoom(roomId)

        // before joining, the member level dialog shows the non-member card: the level-0 medal beside the name
        (Router.createInstanceByPath("/room_level/room_member_level_dialog") as DialogFragment).show(room.supportFragmentManager, "levels")
        var outsider: RoomMemberLevelNotMemberInfoCardFragment? = null
        Launcher.waitFor { outsider = room.supportFragmentManager.findDeep(RoomMemberLevelNotMemberInfoCardFragment::class.java); outsider?.view?.isShown == true }
        val medal = outsider!!.requireView().findViewById<View>(com.lanlatix.weparty.level.R.id.niv_medal)
        Launcher.waitFor { medal.width > 0 && outsider!!.requireView().findViewById<View>(com.lanlatix.weparty.level.R.id.tv_name).left >= medal.right }
        // the dialog's join bar says what it does, and the card says why it is there
        val joinBar = (outsider!!.parentFragment as DialogFragment).requireView().findViewById<View>(com.lanlatix.weparty.level.R.id.cl_join)
        assertTrue(joinBar.isShown && "Join" in texts(joinBar) && "You are not a member of this room yet" in texts(outsider!!.requireView()))
        (outsider!!.parentFragment as DialogFragment).dismiss()

        (Router.createInstanceByPath("/room_level/join_room_member_dialog") as DialogFragment)
            .show(room.supportFragmentManager, "JoinRoomMemberDialog")
        var join: JoinRoomMemberDialog? = null
        Launcher.waitFor { join = room.supportFragmentManager.findDeep(JoinRoomMemberDialog::class.java); join?.dialog?.isShowing == true }
        // the privileges' more arrow shows its picture with a size
        val more = join!!.dialog!!.findViewById<android.widget.ImageView>(com.lanlatix.weparty.level.R.id.iv_more)
        Launcher.waitFor { more.drawable != null && more.isShown && more.width > 0 }
        // the member count reads 'Members: N'
        Launcher.waitFor { Regex("Members: \\d+").matches(join!!.dialog!!.findViewById<TextView>(com.lanlatix.weparty.level.R.id.tv_member_count).text) }
        join!!.dialog!!.findViewById<View>(com.lanlatix.weparty.level.R.id.btn_join).performClick()
        var ask: CommonDialog? = null
        Launcher.waitFor { ask = room.supportFragmentManager.findDeep(CommonDialog::class.java); ask?.dialog?.isShowing == true }
        Launcher.tapText(ask!!.dialog!!.window!!.decorView, room.getString(com.lanlatix.weparty.R.string.commonui_confirm))

        Launcher.waitFor { RoomLevelHandlers.memberUids(Launcher.server, roomId) == listOf(visitor) }
        // joining paid the ticket
        assertEquals(Result2.Success(30L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })
        // the join followed the owner too: the top bar's follow button now opens the member level dialog
        var info: RoomInfoFragment? = null
        Launcher.waitFor { info = room.supportFragmentManager.findDeep(RoomInfoFragment::class.java); info?.view != null }
        info!!.requireView().findViewById<View>(R.id.follow_btn).performClick()
        var card: RoomMemberLevelMemberInfoCardFragment? = null
        val level = room.getString(com.lanlatix.weparty.R.string.level_user_level_3, "1")
        Launcher.waitFor {
            card = room.supportFragmentManager.findDeep(RoomMemberLevelMemberInfoCardFragment::class.java)
            card?.view?.findViewById<TextView>(com.lanlatix.weparty.level.R.id.tv_level)?.text?.toString() == level
        }
        // the card's counts carry their labels
        val days = card!!.requireView().findViewById<TextView>(com.lanlatix.weparty.R.id.label_joining_days)
        assertTrue(days.isShown && days.text.toString() == "Joining days")
        // the contribution row shows its mark and arrow, and the dialog its more button
        val contrib = card!!.requireView().findViewById<View>(R.id.cl_contrib_ranking)
        assertTrue(contrib.background != null && listOf(R.id.iv_contrib_ranking, R.id.iv_arrow).all { contrib.findViewById<ImageView>(it).drawable != null })
        val moreButton = (card!!.parentFragment as DialogFragment).requireView().findViewById<ImageView>(R.id.iv_more)
        assertTrue(moreButton.isShown && moreButton.drawable != null)
        // it opens the member's personal settings, whose tip and each option's help mark show a picture
        moreButton.performClick()
        val settings = Launcher.follow() as RoomMemberIndividuationSettingActivity
        assertEquals("Personalization settings", settings.findViewById<CommonTopBar>(R.id.top_bar).binding.title.text.toString())
        assertTrue(listOf(R.id.iv_alert, R.id.iv_room_member_level_label, R.id.iv_public_screen_text_bubble, R.id.iv_room_welcome_broadcast)
            .all { settings.findViewById<ImageView>(it).let { mark -> mark.drawable != null && mark.width > 0 } })
        // its tip and options read plain words
        assertTrue(listOf("Turn your member privileges on or off in this room", "Member label", "Room chat bubble").all { it in texts(settings.window.decorView) })
        assertEquals(setOf(owner), Launcher.server.state.follows[visitor])
    }
}
