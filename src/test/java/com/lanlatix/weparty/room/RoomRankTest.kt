/*
 * Builds two rooms, sends gifts into both from a third account, then enters the smaller room and
 * reads its place from the info card's detail dialog. Each waitFor block repeats a fragment lookup
 * until the view exists, so the steps after it can assume the fragment is attached. The tab check
 * walks the tab layout's whole view tree for text rather than reading a single label.
 */
package com.lanlatix.weparty.room

import android.widget.TextView
import com.lanlatix.weparty.App
import com.lanlatix.weparty.gift.data.SendGiftReq
import com.lanlatix.weparty.room.attr.info.RoomDetailInfoFragment
import com.lanlatix.weparty.room.attr.info.RoomInfoFragment
import gift.api.GiftApi
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers
import server.standin.WalletHandlers

/**
 * The room's info card shows the room's place among the rooms by the gifts sent in them
 * (rankboard/getTalriLixBoardRank): a room that got less than another is second.
 */
@RunWith(RobolectricTestRunner::class)
class RoomRankTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun infoCardShowsTheRoomsPlace() {
        // signIn returns the uid, and later calls pass that uid as the room id; createRoom's own
        // return value is not kept.
        val busy = Launcher.signIn("rank-room-busy")
        createRoom("Busy room")
        val quiet = Launcher.signIn("rank-room-quiet")
        createRoom("Quiet room")
        // The fan signs in last, so both gift sends go out under the fan's account.
        val fan = Launcher.signIn("rank-room-fan")
        WalletHandlers.putBalance(Launcher.server, fan, 0L, 100L)
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 21L, "name" to "Rose", "price" to 10, "version" to 1L))
        val gifts = App.instance.networkService.create(GiftApi::class.java)
        // The busy room gets three of gift 21 and the quiet room gets one, so the quiet room has
        // the smaller total and should rank second.
        Launcher.await { gifts.sendGift(SendGiftReq(busy, 21L, 3, listOf(busy), 0)) }
        Launcher.await { gifts.sendGift(SendGiftReq(quiet, 21L, 1, listOf(quiet), 0)) }
        val room = enterRoom(quiet)

        var info: RoomInfoFragment? = null
        Launcher.waitFor { info = room.supportFragmentManager.findDeep(RoomInfoFragment::class.java); info?.view != null }
        info!!.requireView().performClick()
        Launcher.waitFor {
            info!!.childFragmentManager.findDeep(RoomDetailInfoFragment::class.java)?.view
                ?.findViewById<TextView>(R.id.tv_room_ranking_value)?.text?.toString() == "2"
        }
        // its list tabs count the people online and the members in plain words
        fun texts(view: android.view.View): List<String> = if (view is TextView) listOf(view.text.toString())
            else (view as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
        val tabs = info!!.childFragmentManager.findDeep(RoomDetailInfoFragment::class.java)!!.requireView().findViewById<android.view.View>(R.id.tab_layout)
        Launcher.waitFor { texts(tabs).containsAll(listOf("Online (1)", "Members (0)")) }
    }
}
