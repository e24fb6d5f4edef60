/*
 * Runs one room as its owner on a test server seeded with one gift and one backpack item that
 * links to it, then walks the screens to send that item. Each step looks up a seat, fragment or
 * view inside a Launcher.waitFor block and clicks it only once the block reports it ready: the
 * owner's seat, the bottom bar's gift button, the gift panel, the single seated member, the
 * backpack tab and the send button. Launcher.stop after each test ends the signed-in session and
 * the server it started.
 */
package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.weparty.gift.backpack.GiftBackpackFragment
import com.lanlatix.weparty.room.gift.RoomGiftPanelFragment
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.sdk.data.MicIndex
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers

/**
 * In the room: the seated owner sends a gift item of the backpack page of the room's gift
 * panel to the owner's seat; the room shows the gift in its chat, as for a gift bought and sent.
 */
@RunWith(RobolectricTestRunner::class)
class RoomBackpackGiftTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Collects depth first every view under view that is an instance of type; once a view matches,
     * its own children are not searched.
     */
    private fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun aBackpackGiftSentInTheRoomShowsInTheRoom() {
        val owner = Launcher.signIn("backpack-gift-owner")
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 31L, "name" to "Rose", "price" to 5, "version" to 1L))
        // linkId 31 points at the gift put just above (resourceId 31), so the backpack entry shows
        // as that Rose.
        GiftHandlers.putPackageItem(Launcher.server, owner, mapOf("id" to 9L, "type" to 2, "linkId" to 31L, "value" to 0L, "num" to 2, "img" to ""))
        val room = enterRoom(createRoom("Backpack gifts"))
        var seat: BaseDefaultSeatView? = null
        Launcher.waitFor {
            // Only a shown seat at the owner index whose seat info has loaded counts; the var lets
            // the block hand the view out.
            seat = views(room.window.decorView, BaseDefaultSeatView::class.java).firstOrNull { it.isShown && it.index == MicIndex.OWNER && it.jaldeVikInfo != null }
            seat != null
        }
        // The click puts the owner on the seat; the wait below holds until the seat's micUid is
        // the owner's uid.
        seat!!.performClick()
        Launcher.waitFor { seat!!.jaldeVikInfo?.micUid == owner }
        var gift: View? = null
        Launcher.waitFor { gift = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java)?.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_GIFT); gift != null }
        gift!!.performClick()
        var panel: RoomGiftPanelFragment? = null
        Launcher.waitFor { panel = room.supportFragmentManager.findDeep(RoomGiftPanelFragment::class.java); panel?.view != null }
        val members = panel!!.requireView().findViewById<RecyclerView>(R.id.mic_on_members)
        // The owner is the only one seated, so exactly one member is listed; clicking it picks the
        // gift's receiver.
        Launcher.waitFor { members.childCount == 1 }
        members.getChildAt(0).performClick()
        // The backpack button opens the backpack page, whose first item is picked.
        Launcher.waitFor {
            // The click sits inside the wait so it is repeated until the backpack page exists and
            // its adapter holds the one seeded item.
            panel!!.requireView().findViewById<View>(R.id.backpack_iv).performClick()
            panel!!.childFragmentManager.findDeep(GiftBackpackFragment::class.java)?.view?.findViewById<RecyclerView>(R.id.backpack_list)?.adapter?.itemCount == 1
        }
        // the backpack's four-column grid spans the page, as the gift pages' grids do
        val list = panel!!.childFragmentManager.findDeep(GiftBackpackFragment::class.java)!!.requireView().findViewById<RecyclerView>(R.id.backpack_list)
        Launcher.waitFor { list.childCount == 1 }
        // The list must be as wide as its parent.
        assertEquals((list.parent as View).width, list.width)
        // commonui_count formatted with "1"; it must be absent before sending, so its later
        // appearance can only come from the send.
        val shown = room.getString(R.string.commonui_count, "1")
        assertFalse(Launcher.screenText(room).contains(shown))
        panel!!.requireView().findViewById<View>(R.id.send_btn).performClick()
        Launcher.waitFor { Launcher.screenText(room).contains(shown) }
    }
}
