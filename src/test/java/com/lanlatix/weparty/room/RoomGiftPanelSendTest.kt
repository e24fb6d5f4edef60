package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.common.data.Result2
import com.lanlatix.weparty.gift.GiftPageFragment
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.gift.RoomGiftPanelFragment
import com.lanlatix.weparty.room.jaldevik.defaults.BaseDefaultSeatView
import com.lanlatix.weparty.room.operate.RoomBottomOperateFragment
import com.lanlatix.weparty.room.sdk.data.MicIndex
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import server.standin.GiftHandlers
import server.standin.WalletHandlers

/**
 * In the room: the owner takes the owner's seat by tapping it, opens the bottom bar's gift
 * panel, picks a gift on its Normal page (its instruction shows in the panel's header) and a receiver
 * in its row of seated users (the owner), and taps send: the owner's coins pay for it, it lands on
 * the receiver's gift wall, and the panel closes. A combo gift keeps the panel open, and its cell
 * shows the combo button with the count sent, whose tap sends the gift once more.
 */
@RunWith(RobolectricTestRunner::class)
class RoomGiftPanelSendTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun <T : View> views(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view))
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it), type) }
        else -> emptyList()
    }

    @Test
    fun ownerSendsAGiftFromTheRoomsPanel() {
        val owner = Launcher.signIn("gift-room-owner")
        WalletHandlers.putBalance(Launcher.server, owner, 0L, 50L)
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 31L, "name" to "Rose", "price" to 5, "version" to 1L,
            "instruction" to listOf(mapOf("desc" to "A rose for you", "enDesc" to "A rose for you", "icon" to "", "enIcon" to ""))))
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 32L, "name" to "Kiss", "price" to 5, "version" to 1L, "isComboGift" to 1))
        val room = enterRoom(createRoom("Gifts"))

        var seat: BaseDefaultSeatView? = null
        Launcher.waitFor {
            seat = views(room.window.decorView, BaseDefaultSeatView::class.java)
                .firstOrNull { it.isShown && it.index == MicIndex.OWNER && it.jaldeVikInfo != null }
            seat != null
        }
        // the empty owner's seat is named Owner ('Owner mic name')
        Launcher.waitFor { views(seat!!, TextView::class.java).any { it.text.toString() == "Owner" } }
        seat!!.performClick()
        Launcher.waitFor { seat!!.jaldeVikInfo?.micUid == owner }

        var gift: View? = null
        Launcher.waitFor {
            gift = room.supportFragmentManager.findDeep(RoomBottomOperateFragment::class.java)
                ?.getOperateItemById(RoomBottomOperateFragment.OPERATE_BTN_GIFT)
            gift != null
        }
        gift!!.performClick()
        var panel: RoomGiftPanelFragment? = null
        Launcher.waitFor { panel = room.supportFragmentManager.findDeep(RoomGiftPanelFragment::class.java); panel?.view != null }
        val members = panel!!.requireView().findViewById<RecyclerView>(R.id.mic_on_members)
        Launcher.waitFor { members.childCount == 1 }
        // the panel sits at the screen's bottom below the tap-to-close space (its bottom strip filled the screen)
        assertTrue(panel!!.requireView().findViewById<View>(R.id.gift_panel_container).top > 0)
        // the receivers' row is headed Send to ('Gift send to')
        assertEquals("Send to", panel!!.requireView().findViewById<TextView>(R.id.to_text).text.toString())
        // the receiver's picture lays out
        assertTrue(members.getChildAt(0).findViewById<View>(R.id.avatar).width > 1)
        members.getChildAt(0).performClick()

        fun cell(name: String): View {
            var found: View? = null
            Launcher.waitFor {
                val page = panel!!.childFragmentManager.findDeep(GiftPageFragment::class.java)
                    ?.takeIf { it.pageType == GiftPageType.NORMAL }?.view
                found = page?.let { views(it, TextView::class.java).firstOrNull { t -> t.isShown && t.text.toString() == name } }
                found != null
            }
            var row = found!!
            while ((row.parent as View).id != R.id.gift_list) row = row.parent as View
            return row
        }
        val row = cell("Rose")
        // the page tabs read their names
        assertTrue(views(panel!!.requireView().findViewById(R.id.tab_layout), TextView::class.java).any { it.text.toString() == "Normal" })
        // the page's four-column grid spans the page
        val giftList = row.parent as View
        assertEquals((giftList.parent as View).width, giftList.width)
        row.performClick()
        // the picked gift's instruction rolls in the panel's header: its icon, then its words
        val roll = panel!!.requireView().findViewById<RecyclerView>(R.id.gift_instruction_roll_rv)
        Launcher.waitFor { roll.isShown && roll.childCount == 1 }
        val icon = roll.getChildAt(0).findViewById<View>(R.id.icon)
        val words = roll.getChildAt(0).findViewById<TextView>(R.id.desc)
        assertTrue(icon.width > 0 && words.text.toString() == "A rose for you" && words.left >= icon.right)
        panel!!.requireView().findViewById<View>(R.id.send_btn).performClick()

        Launcher.waitFor { !panel!!.isAdded }
        val wall = Launcher.await { GiftModule.fetchGiftWall(owner) } as Result2.Success
        assertEquals(1, wall.data.data?.userGiftWall?.single { it.giftId == 31L }?.count)
        assertEquals(Result2.Success(45L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })

        gift!!.performClick()
        Launcher.waitFor { panel = room.supportFragmentManager.findDeep(RoomGiftPanelFragment::class.java); panel?.isAdded == true && panel?.view != null }
        val seated = panel!!.requireView().findViewById<RecyclerView>(R.id.mic_on_members)
        Launcher.waitFor { seated.childCount == 1 }
        seated.getChildAt(0).performClick()
        val kiss = cell("Kiss")
        kiss.performClick()
        // Robolectric moves its clock on with every frame while anything animates, so the combo's
        // 3 s countdown ran out within one idle: frames wait now, and one is drawn at a time
        ShadowChoreographer.setPaused(true)
        panel!!.requireView().findViewById<View>(R.id.send_btn).performClick()
        val state = (GiftModule.observeGiftState(room) as GiftViewModel).giftFilterState
        Launcher.waitFor { state.value?.gift?.id == 32L }
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        assertTrue(panel!!.isAdded)
        val combo = kiss.findViewById<View>(R.id.send_gift_combo_view)
        assertTrue(combo.isShown && views(combo, TextView::class.java).single().text.toString() == "x1")
        combo.performClick()
        Launcher.waitFor { state.value?.combo == 2 }
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        assertEquals("x2", views(combo, TextView::class.java).single().text.toString())
        val walls = Launcher.await { GiftModule.fetchGiftWall(owner) } as Result2.Success
        assertEquals(2, walls.data.data?.userGiftWall?.single { it.giftId == 32L }?.count)
    }
}
