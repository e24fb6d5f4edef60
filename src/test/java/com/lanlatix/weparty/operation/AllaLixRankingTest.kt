package com.lanlatix.weparty.operation

import android.content.Intent
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import app.allalix.api.AllaLixApi
import app.common.data.Result2
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.App
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.CommonTopBar
import com.lanlatix.weparty.gift.data.SelectableGiftItem
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.operation.allalix.AllaLixActivity
import com.lanlatix.weparty.operation.allalix.AllaLixDialog
import com.lanlatix.weparty.operation.allalix.dialog.RuleDialogFragment
import com.lanlatix.weparty.operation.allalix.dialog.SettingDialogFragment
import com.lanlatix.weparty.operation.allalix.dialog.UserContributionDialogFragment
import com.lanlatix.weparty.operation.allalix.fragment.AllaLixRankRewardFragment
import com.lanlatix.weparty.operation.allalix.fragment.AllaLixStartEntryFragment
import com.lanlatix.weparty.operation.allalix.fragment.RoomRankingFragment
import com.lanlatix.weparty.room.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.GiftHandlers
import server.standin.RegionRocketHandlers
import server.standin.WalletHandlers

/**
 * Gifts fill the sender's regional rocket, and the sender, now the region's top user, is shown the
 * rocket's top-three dialog; /operation/allaLix opens the campaign page, whose
 * user board lists the sender with the coins the gifts were worth (the own row's fuel sheet too); its room tab shows the room
 * board and its rule button opens the rules, which close; its red-packet bar shows the levels the
 * rocket passed open, and an open level's packet opens its claim flow.
 */
@RunWith(RobolectricTestRunner::class)
class AllaLixRankingTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun giftsRankTheirSenderOnTheCampaignPage() {
        val friend = Launcher.signIn("rocket-friend")
        val sender = Launcher.signIn("rocket-sender")
        WalletHandlers.putBalance(Launcher.server, sender, 0L, 100L)
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 31L, "name" to "Rose", "price" to 10, "version" to 1L))
        Launcher.start()
        val main = Launcher.follow() as FragmentActivity
        // the home's start-up subscribes the rocket's pushes; a gift sent before it is heard by no one
        Launcher.waitFor { main.supportFragmentManager.findFragmentByTag("MainStartUpFragment") != null }

        val gifts = GiftModule.observeGiftState(object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }) as GiftViewModel
        gifts.getGifts(false, GiftPageType.NORMAL, 0)
        Launcher.waitFor { gifts.giftPageListLiveData.value?.first == GiftPageType.NORMAL }
        val rose = gifts.giftPageListLiveData.value!!.second.map { (it as SelectableGiftItem).giftInfo }.single()
        gifts.sendGift(setOf(friend), rose, 3, 0, null)
        // the gifts made the sender the region's top user: URI_REGION_ROCKET_RANK_NOTIFY opens the top-three
        // dialog (/operation/allaLix/TopRanking) over the home once the rocket's animation was fetched or failed
        var top: AllaLixRankRewardFragment? = null
        Launcher.waitFor { top = main.supportFragmentManager.findDeep(AllaLixRankRewardFragment::class.java); top?.dialog?.isShowing == true }
        assertEquals("rocket-sender", top!!.binding.userTopItem.userName1.text.toString())
        assertEquals("30", top!!.binding.userTopItem.totalCoins1.text.toString())
        top!!.binding.btnClose.performClick()
        Launcher.waitFor { !top!!.isAdded }
        // the page reads the board once as it opens: wait until the server has counted the gifts
        val api = App.instance.networkService.create(AllaLixApi::class.java)
        val until = System.currentTimeMillis() + 20_000
        while ((Launcher.await { api.getUserRankBoard(sender) } as? Result2.Success)?.data?.data?.list.isNullOrEmpty()) {
            check(System.currentTimeMillis() < until) { "the gifts were not counted" }
            Thread.sleep(50)
        }
        // two red-packet levels: the gifts (30) passed the first and not the second
        val region = Launcher.server.state.user(sender).profile.getOrDefault("country", "").toString()
        RegionRocketHandlers.putRedEnvelope(Launcher.server, region, 1L, 20L, 500L, 5)
        RegionRocketHandlers.putRedEnvelope(Launcher.server, region, 2L, 100L, 500L, 5)

        Router.createRequest(main, "/operation/allaLix").start()
        var intent: Intent? = null
        Launcher.waitFor {
            while (intent == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == AllaLixActivity::class.java.name) intent = next
            }
            intent != null
        }
        val page = Launcher.start(intent!!) as AllaLixActivity
        val name = Launcher.server.state.user(sender).profile["name"].toString()
        Launcher.waitFor { Launcher.screenText(page).contains(name) }
        assertTrue(Launcher.screenText(page).contains("30"))
        // the own row's points open the fuel sheet: one row, the gifts sent, 30 points
        page.findViewById<View>(R.id.v_own_ranking).findViewById<View>(R.id.ll_contribution).performClick()
        fun fuel() = page.supportFragmentManager.fragments.filterIsInstance<UserContributionDialogFragment>().firstOrNull()?.view
        Launcher.waitFor { fuel()?.findViewById<RecyclerView>(R.id.rv_points_task)?.adapter?.itemCount == 1 }
        assertEquals("30", fuel()!!.findViewById<TextView>(R.id.tv_points).text.toString())
        // the sheet's title and its task row read words with the row's numbers
        Launcher.waitFor { fuel()!!.findViewById<RecyclerView>(R.id.rv_points_task).getChildAt(0) != null }
        assertEquals(listOf("My fuel points", "Send gifts: 1 coins = 1 points"), listOf(fuel()!!.findViewById<TextView>(R.id.tv_title).text.toString(),
            fuel()!!.findViewById<RecyclerView>(R.id.rv_points_task).getChildAt(0).findViewById<TextView>(R.id.tv_task).text.toString()))
        fuel()!!.findViewById<View>(R.id.iv_close).performClick()
        Launcher.waitFor { fuel() == null }
        // the user board and, below, the room board show their background with a size
        fun boardBg() = page.supportFragmentManager.findFragmentById(R.id.fl_ranking)!!.requireView().findViewById<ImageView>(R.id.iv_bg)
            .let { it.drawable != null && it.isShown && it.width > 0 && it.height > 0 }
        assertTrue(boardBg())
        // so does the countdown behind its time
        val countdownBg = page.findViewById<View>(R.id.v_countdown).findViewById<ImageView>(R.id.iv_inner_bg)
        assertTrue(countdownBg.drawable != null && countdownBg.isShown && countdownBg.width > 0 && countdownBg.height > 0)
        // the room tab and the rule button have a size
        val roomTab = page.findViewById<View>(R.id.iv_room_tab_bg)
        assertTrue(Launcher.screenText(page).lines().containsAll(listOf("Top 100", "Room rank")))
        assertTrue(roomTab.width > 0)
        roomTab.performClick()
        Launcher.waitFor { page.supportFragmentManager.findFragmentById(R.id.fl_ranking) is RoomRankingFragment }
        // only the chosen tab's label is bold
        assertEquals(listOf(Typeface.NORMAL, Typeface.BOLD), listOf(R.id.tv_user_tab_name, R.id.tv_room_tab_name).map { page.findViewById<TextView>(it).typeface.style })
        Launcher.waitFor { boardBg() }
        val rules = page.findViewById<CommonTopBar>(R.id.commonTopBar).rightView
        assertTrue(rules.isShown && rules.width > 0)
        rules.performClick()
        fun sheet() = page.supportFragmentManager.fragments.filterIsInstance<RuleDialogFragment>().firstOrNull()
        // its close button has a size too and closes it
        Launcher.waitFor { (sheet()?.view?.findViewById<View>(R.id.iv_close)?.width ?: 0) > 0 }
        sheet()!!.requireView().findViewById<View>(R.id.iv_close).performClick()
        Launcher.waitFor { sheet() == null }
        // the setting button opens the super settings, titled so
        page.findViewById<CommonTopBar>(R.id.commonTopBar).right1View.performClick()
        fun settings() = page.supportFragmentManager.fragments.filterIsInstance<SettingDialogFragment>().firstOrNull()
        Launcher.waitFor { settings()?.view != null }
        assertEquals("Super settings", settings()!!.requireView().findViewById<TextView>(R.id.tv_title).text.toString())
        settings()!!.dismiss()
        Launcher.waitFor { settings() == null }

        // the red-packet bar: the passed level is open, the next locked, and the bar fills between them
        val levels = page.findViewById<ViewGroup>(R.id.cl_red_packet_container)
        Launcher.waitFor { levels.childCount == 2 && levels.width > 0 }
        val (open, locked) = levels.children.toList()
        assertFalse(open.findViewById<View>(R.id.iv_red_packet_lock).isShown)
        assertTrue(locked.findViewById<View>(R.id.iv_red_packet_lock).isShown)
        val filled = page.findViewById<View>(R.id.v_progress_bar).width
        assertTrue(filled > open.left + open.width / 2 && filled < locked.left + locked.width / 2)
        // tapping the open level's packet opens its claim flow at the start page
        open.findViewById<View>(R.id.iv_red_packet).performClick()
        Launcher.waitFor {
            page.supportFragmentManager.fragments.filterIsInstance<AllaLixDialog>().firstOrNull()
                ?.childFragmentManager?.fragments?.any { it is AllaLixStartEntryFragment } == true
        }
    }
}
