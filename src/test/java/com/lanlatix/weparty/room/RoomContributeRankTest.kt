/*
 * Seeds a room with an owner, an earlier user recorded as having sent the owner 5 Roses of 10
 * coins one day ago, and a visitor who sends 3 Roses through a GiftViewModel built outside any
 * screen. It waits for the room's rank entrance to show this week's coins, opens the contribution
 * board and checks its names, totals, the daily page's date switch and the admin rules page it
 * links to. find, texts and drawn walk the view tree depth first; every check reads what the views
 * show.
 */
package com.lanlatix.weparty.room

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.weparty.gift.data.SelectableGiftItem
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.room.admin.RoomAdminRuleFragment
import com.lanlatix.weparty.room.rank.TalriLixDialogFragment
import com.lanlatix.weparty.room.rank.TalriLixFragment
import com.lanlatix.weparty.room.rank.data.TalriLixType
import com.lanlatix.weparty.room.rank.comp.RankEntranceView
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers
import server.standin.RankHandlers
import server.standin.WalletHandlers
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset

/**
 * A visitor sends gifts in a room; the room's rank entrance shows the coins the room got,
 * and tapping it opens the contribution ranking with the visitor on it: today's, and yesterday's without them.
 */
@RunWith(RobolectricTestRunner::class)
class RoomContributeRankTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun giftsInTheRoomRankTheirSender() {
        val owner = Launcher.signIn("contribute-owner")
        val roomId = createRoom("Contribute room")
        // another user gave the room 50 coins yesterday
        val earlier = Launcher.signIn("contribute-yesterday")
        val visitor = Launcher.signIn("contribute-visitor")
        WalletHandlers.putBalance(Launcher.server, visitor, 0L, 100L)
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 21L, "name" to "Rose", "price" to 10, "version" to 1L))
        // 5 Roses at price 10 is 50 coins, dated one day back, so yesterday's daily page holds
        // only this sender.
        RankHandlers.putSentGift(Launcher.server, System.currentTimeMillis() - Duration.ofDays(1).toMillis(), earlier, owner, roomId, 21L, 5)
        val room = enterRoom(roomId)

        // The throwaway owner keeps the view model in its own store, apart from the room activity;
        // the result is cast to reach getGifts and sendGift.
        val gifts = GiftModule.observeGiftState(object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }) as GiftViewModel
        gifts.getGifts(false, GiftPageType.NORMAL, 0)
        // The live data pairs a page type with its items; single() below requires the seeded Rose
        // to be the page's only gift.
        Launcher.waitFor { gifts.giftPageListLiveData.value?.first == GiftPageType.NORMAL }
        val rose = gifts.giftPageListLiveData.value!!.second.map { (it as SelectableGiftItem).giftInfo }.single()
        // 3 Roses at 10 coins each give the room 30 coins today.
        gifts.sendGift(setOf(owner), rose, 3, 0, null)

        var entrance: RankEntranceView? = null
        // The week's total is 30 + 50 = 80, except on a Monday in UTC when only today's 30 falls
        // in it.
        Launcher.waitFor {
            entrance = find(room.window.decorView, RankEntranceView::class.java)
            // this week's coins (yesterday's were last week's on a Monday)
            entrance != null && texts(entrance!!).contains(if (LocalDate.now(ZoneOffset.UTC).dayOfWeek == DayOfWeek.MONDAY) "30" else "80")
        }
        entrance!!.performClick()
        var board: TalriLixDialogFragment? = null
        // The visitor's name as the server holds it; the board counts as loaded once it shows this
        // name.
        val name = Launcher.server.state.user(visitor).profile["name"].toString()
        Launcher.waitFor {
            board = room.supportFragmentManager.findDeep(TalriLixDialogFragment::class.java)
            board?.view?.let { texts(it).contains(name) } == true
        }
        // 30 is the visitor's 3 × 10 coins.
        assertTrue(texts(board!!.requireView()).contains("30"))
        // the board's title, tabs and the room's place read plain words
        assertTrue(texts(board!!.requireView()).toString(), listOf("Contribution", "Daily", "Weekly").all { it in texts(board!!.requireView()) }
            && texts(board!!.requireView().findViewById(R.id.tv_rank_list)).single().let { it == "Not on the room rank yet" || it.startsWith("Room rank: No.") })
        // the room's coin total shows the coin beside it (the layout named none)
        assertTrue(drawn(board!!.requireView().findViewById<android.widget.ImageView>(R.id.iv_coin)))
        // the daily page shows today's gifts; its date switch shows yesterday's
        val daily = board!!.childFragmentManager.fragments.filterIsInstance<TalriLixFragment>().single { it.talriLixType == TalriLixType.TODAY }
        val earlierName = Launcher.server.state.user(earlier).profile["name"].toString()
        // The daily page starts on today, so it lists the visitor and not the earlier sender.
        assertTrue(texts(daily.requireView()).toString(), name in texts(daily.requireView()) && earlierName !in texts(daily.requireView()))
        // The date switch moves the page to yesterday, where the names swap places.
        daily.requireView().findViewById<View>(com.lanlatix.weparty.R.id.date_switch_iv).performClick()
        Launcher.waitFor { earlierName in texts(daily.requireView()) && name !in texts(daily.requireView()) }
        // the board's rule button shows its picture and opens the admin rules, whose back arrow shows and closes them
        val ruleButton = board!!.requireView().findViewById<android.widget.ImageView>(R.id.iv_admin_rule)
        assertTrue(drawn(ruleButton))
        ruleButton.performClick()
        var rules: RoomAdminRuleFragment? = null
        // The rules page counts as open only once its view is shown.
        Launcher.waitFor { rules = room.supportFragmentManager.findDeep(RoomAdminRuleFragment::class.java); rules?.view?.isShown == true }
        assertTrue(texts(rules!!.requireView()).contains("The more coins the room gets, the more admins it can have"))
        val arrow = rules!!.requireView().findViewById<android.widget.ImageView>(R.id.iv_arrow)
        assertTrue(drawn(arrow))
        arrow.performClick()
        // The back arrow removes the rules fragment, so isAdded turns false.
        Launcher.waitFor { !rules!!.isAdded }
    }

    /**
     * An image counts as drawn when it is shown, has a width and height above zero and has a
     * drawable.
     */
    private fun drawn(view: android.widget.ImageView) = view.isShown && view.width > 0 && view.height > 0 && view.drawable != null

    /**
     * Returns the first view of type found depth first, testing a view before its children, or
     * null.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * Gathers every TextView's text under view in depth first order; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
