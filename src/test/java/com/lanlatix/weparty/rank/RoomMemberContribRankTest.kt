/*
 * Builds a room whose board has two contributors: one member whose five Roses at 10 coins (50) are
 * dated seven days back, and another who sends three Roses (30) now through the gift API. It then
 * opens the member level dialog, its member card and the contribution row, and waits for the board
 * dialog. Each time page is found in the board's child fragment manager by its
 * extra_time_tab_index argument. Index 0 is Total, 1 This week and 2 Last week, matching the tab
 * order asserted. Every wait polls a lookup again, because dialogs and pages are created
 * asynchronously.
 */
package com.lanlatix.weparty.rank

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.level.api2.RoomLevelApi
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.weparty.gift.data.SendGiftReq
import com.lanlatix.weparty.level.roomlevel.fragment.RoomMemberLevelMemberInfoCardFragment
import com.lanlatix.weparty.rank.roommember.view.RoomMemberContribRankDialog
import com.lanlatix.weparty.rank.roommember.view.RoomMemberContribRankListFragment
import com.google.android.material.tabs.TabLayout
import com.lanlatix.weparty.room.createRoom
import com.lanlatix.weparty.room.enterRoom
import com.lanlatix.weparty.room.findDeep
import gift.api.GiftApi
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers
import server.standin.RankHandlers
import server.standin.WalletHandlers
import java.time.Duration

/**
 * /roomMember/contribRank: a room member opens the room's member contribution board from the
 * contribution row of their member card; it lists the members by the coins of the gifts they sent
 * in the room, of all time or of this or last week.
 */
@RunWith(RobolectricTestRunner::class)
class RoomMemberContribRankTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Collects the text of every TextView depth-first, including hidden ones; any other view that
     * is not a group adds nothing.
     */
    private fun texts(view: View): List<String> = if (view is TextView) listOf(view.text.toString())
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun memberCardOpensTheContributionBoard() {
        val owner = Launcher.signIn("contrib-room-owner")
        val roomId = createRoom("Contribution club")
        // The price of 10 makes each sent count easy to trace: 5 Roses are 50 coins and 3 are 30.
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 21L, "name" to "Rose", "price" to 10, "version" to 1L))
        // a member who gave 50 coins a week ago
        val old = Launcher.signIn("contrib-old-member")
        // Joins the room through the room-level API, which the server needs before this user's
        // gifts count on the room's member board.
        Launcher.await { App.instance.networkService.create(RoomLevelApi::class.java).joinRoomVip(roomId) }
        // Seven days back always falls in the previous week, whatever day the week starts, so this
        // gift belongs on Total and Last week only.
        RankHandlers.putSentGift(Launcher.server, System.currentTimeMillis() - Duration.ofDays(7).toMillis(), old, owner, roomId, 21L, 5)
        val member = Launcher.signIn("contrib-member")
        // A balance of 100 coins covers the 3 × 10 = 30 coins sent below.
        WalletHandlers.putBalance(Launcher.server, member, 0L, 100L)
        Launcher.await { App.instance.networkService.create(RoomLevelApi::class.java).joinRoomVip(roomId) }
        Launcher.await { App.instance.networkService.create(GiftApi::class.java).sendGift(SendGiftReq(roomId, 21L, 3, listOf(owner), 0)) }
        // Enters as the last signed-in user, the current member.
        val room = enterRoom(roomId)

        (Router.createInstanceByPath("/room_level/room_member_level_dialog") as BaseDialogFragment).show(room.supportFragmentManager)
        var card: RoomMemberLevelMemberInfoCardFragment? = null
        // The last lookup is kept in card, so it is set once the wait ends.
        Launcher.waitFor { card = room.supportFragmentManager.findDeep(RoomMemberLevelMemberInfoCardFragment::class.java); card?.view != null }
        card!!.requireView().findViewById<View>(com.lanlatix.weparty.R.id.cl_contrib_ranking).performClick()
        var board: RoomMemberContribRankDialog? = null
        Launcher.waitFor {
            board = room.supportFragmentManager.findDeep(RoomMemberContribRankDialog::class.java)
            board?.dialog?.isShowing == true
        }
        Launcher.waitFor { texts(board!!.requireView()).contains("contrib-member") }
        // 30 is the current member's 3 Roses at 10 coins each.
        assertTrue(texts(board!!.requireView()).toString(), texts(board!!.requireView()).any { it.contains("30") })
        // it opens on this week's board, without last week's gift; the total and last week's boards count it
        fun page(index: Int) = board!!.childFragmentManager.fragments.filterIsInstance<RoomMemberContribRankListFragment>()
            .firstOrNull { it.requireArguments().getInt("extra_time_tab_index") == index }?.view?.let(::texts).orEmpty()
        Launcher.waitFor { "contrib-member" in page(1) }
        // The old member's week-old gift must not reach this week's page.
        assertTrue(page(1).toString(), "contrib-old-member" !in page(1))
        // the first's avatar sits in its frame beside its gift button
        val first = board!!.childFragmentManager.fragments.filterIsInstance<RoomMemberContribRankListFragment>()
            .first { it.requireArguments().getInt("extra_time_tab_index") == 1 }.requireView().findViewById<View>(com.lanlatix.weparty.rank.R.id.layout_1)
        assertTrue(listOf(com.lanlatix.weparty.rank.R.id.iv_avatar_frame, com.lanlatix.weparty.rank.R.id.iv_gift)
            .all { first.findViewById<android.widget.ImageView>(it).let { v -> v.isShown && v.drawable != null } })
        val tabs = board!!.requireView().findViewById<TabLayout>(com.lanlatix.weparty.rank.R.id.tab_layout)
        // the tabs read their periods
        assertTrue(texts(tabs).toString(), texts(tabs).containsAll(listOf("Total", "This week", "Last week")))
        // Total counts both gifts, whatever their date.
        tabs.getTabAt(0)!!.view.performClick()
        Launcher.waitFor { "contrib-old-member" in page(0) && "contrib-member" in page(0) }
        // Last week's page holds the gift dated seven days back.
        tabs.getTabAt(2)!!.view.performClick()
        Launcher.waitFor { "contrib-old-member" in page(2) }
    }
}
