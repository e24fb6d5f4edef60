package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.room.api.RoomHttpApi
import app.room.api2.JoinRoomReq
import com.lanlatix.weparty.App
import com.lanlatix.weparty.gift.data.SendGiftReq
import com.lanlatix.weparty.level.roomlevel.fragment.RoomMemberLevelOwnerInfoCardFragment
import com.lanlatix.weparty.room.attr.info.RoomDetailInfoFragment
import com.lanlatix.weparty.room.attr.info.RoomInfoFragment
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.sdk.data.MicIndex
import gift.api.GiftApi
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers
import server.standin.RoomLevelHandlers
import server.standin.WalletHandlers

/**
 * A room's owner, on the owner's seat, opens the room's info and its Data button; the
 * data card (common/level/room/dashboard) counts today's and this month's activity in the room:
 * the users who came in, the experience the room gained and the coins of the gifts sent in it.
 */
@RunWith(RobolectricTestRunner::class)
class RoomOwnerDashboardTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun seats(view: View): List<BaseDefaultSeatView> = when (view) {
        is BaseDefaultSeatView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { seats(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns a depth-first list of every TextView's text beneath a view, the view itself
     * included. Any other kind of leaf gives an empty list.
     */
    private fun texts(view: View): List<String> = if (view is TextView) listOf(view.text.toString())
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()

    @Test
    fun ownerSeesTodaysVisitorsAndGifts() {
        val owner = Launcher.signIn("dashboard-owner")
        val roomId = createRoom("Dashboard club")
        // The gift's resourceId 21 and price 10 are what sendGift below refers to: 3 of them give
        // the 30 coins on the card.
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 21L, "name" to "Rose", "price" to 10, "version" to 1L))
        val visitor = Launcher.signIn("dashboard-visitor")
        WalletHandlers.putBalance(Launcher.server, visitor, 0L, 100L)
        Launcher.await { App.instance.networkService.create(RoomHttpApi::class.java).joinRoom(JoinRoomReq(roomId)) }
        // Sent by the visitor, who is signed in at this point, to the owner only.
        Launcher.await { App.instance.networkService.create(GiftApi::class.java).sendGift(SendGiftReq(roomId, 21L, 3, listOf(owner), 0)) }
        // This 40 is the experience count the card must show.
        RoomLevelHandlers.putRoomScore(Launcher.server, roomId, 40)

        // The owner signs back in so that the room is entered as the owner rather than the
        // visitor.
        Launcher.signIn("dashboard-owner")
        val room = enterRoom(roomId)
        // the owner's card shows to the owner on a seat
        var seat: BaseDefaultSeatView? = null
        // The owner's seat is looked up by MicIndex.OWNER and must be shown before it is clicked.
        Launcher.waitFor { seat = seats(room.window.decorView).firstOrNull { it.index == MicIndex.OWNER && it.isShown }; seat != null }
        seat!!.performClick()
        // Waits until the server's seat with index 127 records the owner, so the click has taken
        // effect before the info is opened. The uid is compared as a Long.
        Launcher.waitFor { (Launcher.server.state.rooms[roomId]!!.seats.first { it["index"] == 127 }["micUid"] as Number).toLong() == owner }
        var info: RoomInfoFragment? = null
        Launcher.waitFor { info = room.supportFragmentManager.findDeep(RoomInfoFragment::class.java); info?.view != null }
        info!!.requireView().performClick()
        var detail: RoomDetailInfoFragment? = null
        val data = room.getString(com.lanlatix.weparty.R.string.common_data)
        Launcher.waitFor {
            detail = room.supportFragmentManager.findDeep(RoomDetailInfoFragment::class.java)
            // The wait ends only when the green button is visible and one of its texts is the Data
            // string, so the click lands on the loaded button.
            detail?.view?.findViewById<View>(R.id.cl_btn_green)?.let { it.isShown && data in texts(it) } == true
        }
        detail!!.requireView().findViewById<View>(R.id.cl_btn_green).performClick()

        // today and this month: two users came in (the visitor and the owner), 40 experience, 3 roses of 10 coins
        val counts = listOf("2", "40", "0", "30")
        val label = room.getString(com.lanlatix.weparty.R.string.room_member_level_active_members)
        Launcher.waitFor {
            val card = room.supportFragmentManager.findDeep(RoomMemberLevelOwnerInfoCardFragment::class.java)?.view
            // Keeping only non-empty all-digit strings drops the labels and leaves the counts in
            // view order. The list must equal 2, 40, 0, 30 followed by the same four again. The
            // isNotEmpty check matters because all returns true for an empty string.
            card != null && texts(card).filter { it.all(Char::isDigit) && it.isNotEmpty() } == counts + counts
        }
        val card = room.supportFragmentManager.findDeep(RoomMemberLevelOwnerInfoCardFragment::class.java)!!.requireView()
        // The active-members label appears once per section, so twice in all.
        assertEquals(2, texts(card).count { it == label })
        assertEquals("Active members", label)
        org.junit.Assert.assertTrue(texts(card).containsAll(listOf("Today's member data", "This month's member data", "Mic-taking rate")))
    }
}
