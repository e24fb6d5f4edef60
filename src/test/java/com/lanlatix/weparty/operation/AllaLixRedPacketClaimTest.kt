package com.lanlatix.weparty.operation

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.common.data.Result2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.gift.data.SelectableGiftItem
import com.lanlatix.weparty.gift.viewmodel.GiftViewModel
import com.lanlatix.weparty.module.gift.GiftModule
import com.lanlatix.weparty.module.gift.data.GiftPageType
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.operation.allalix.AllaLixDialog
import com.lanlatix.weparty.operation.allalix.fragment.AllaLixClaimedFragment
import com.lanlatix.weparty.operation.allalix.fragment.AllaLixClaimingFragment
import com.lanlatix.weparty.operation.allalix.fragment.AllaLixFinishedFragment
import com.lanlatix.weparty.operation.allalix.fragment.AllaLixStartEntryFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.standin.GiftHandlers
import server.standin.RegionRocketHandlers
import server.standin.WalletHandlers
import java.time.Duration

/**
 * The red-packet rain: a gift lifts the region's rocket past a red packet's level, the server
 * pushes URI_REGION_ROCKET_NOTIFY and the flow dialog opens on the home page; its start button
 * opens the packet, a hit in the rain claims a share, and when the rain ends the claimed page
 * shows the coins the server credited to the wallet and the packets hit with their rate.
 */
@RunWith(RobolectricTestRunner::class)
class AllaLixRedPacketClaimTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        condition()
    }

    private inline fun <reified T : Fragment> FragmentActivity.page(): T? =
        supportFragmentManager.fragments.filterIsInstance<AllaLixDialog>().firstOrNull()
            ?.childFragmentManager?.fragments?.filterIsInstance<T>()?.firstOrNull { it.view != null }

    @Test
    fun aRainHitClaimsAShareOfTheOpenedPacket() {
        val friend = Launcher.signIn("rain-friend")
        val me = Launcher.signIn("rain-claimer")
        WalletHandlers.putBalance(Launcher.server, me, 0L, 100L)
        GiftHandlers.putGift(Launcher.server, mapOf("resourceId" to 31L, "name" to "Rose", "price" to 10, "version" to 1L))
        val region = Launcher.server.state.user(me).profile.getOrDefault("country", "").toString()
        RegionRocketHandlers.putRedEnvelope(Launcher.server, region, 1L, 30L, 500L, 5)
        Launcher.start()
        val main = (Launcher.follow() ?: error("the start opened nothing")) as FragmentActivity

        val gifts = GiftModule.observeGiftState(object : ViewModelStoreOwner {
            override val viewModelStore = ViewModelStore()
        }) as GiftViewModel
        gifts.getGifts(false, GiftPageType.NORMAL, 0)
        waitFor { gifts.giftPageListLiveData.value?.first == GiftPageType.NORMAL }
        val rose = gifts.giftPageListLiveData.value!!.second.map { (it as SelectableGiftItem).giftInfo }.single()
        gifts.sendGift(setOf(friend), rose, 3, 0, null)

        // the start button has a size
        waitFor { (main.page<AllaLixStartEntryFragment>()?.requireView()?.findViewById<View>(R.id.btn_start)?.width ?: 0) > 0 }
        // so has its close button, with its picture
        assertTrue(drawn(main.page<AllaLixStartEntryFragment>()!!.requireView().findViewById(R.id.btn_close)))
        assertEquals("Tap Start and catch the falling red packets to win coins",
            main.page<AllaLixStartEntryFragment>()!!.requireView().findViewById<TextView>(R.id.tv_reward_desc).text.toString())
        main.page<AllaLixStartEntryFragment>()!!.requireView().findViewById<View>(R.id.btn_start).performClick()
        waitFor { main.page<AllaLixClaimingFragment>() != null }
        val claiming = main.page<AllaLixClaimingFragment>()!!
        claiming.onRedPacketClick(0)
        // the clock stands still until the hit is answered: the rain's timeout (20 s on it) would end the rain first
        Launcher.waitFor { claiming.binding.tvGetReward.text.toString() == "100" }

        // the rain ends (here by its timeout: no surface is drawn) and the settlement shows the share
        waitFor { main.page<AllaLixClaimedFragment>() != null }
        val claimed = main.page<AllaLixClaimedFragment>()!!.requireView()
        waitFor { claimed.findViewById<TextView>(R.id.tv_total_coins).text.toString() == "100" }
        // one hit of the rain's five packets: the page counts it and its rate, in words ('Super rocket finish reward desc 1 20%')
        assertEquals("Red packets grabbed: 1, hit rate: 20%",
            claimed.findViewById<TextView>(R.id.tv_reward_desc).text.toString())
        assertEquals(Result2.Success(170L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })
        // the settlement's close button shows its picture
        assertTrue(drawn(claimed.findViewById(R.id.btn_close)))

        // the finished page on the same flow fills its points and reward rows from the user's entry
        val finished = AllaLixFinishedFragment()
        main.supportFragmentManager.fragments.filterIsInstance<AllaLixDialog>().first()
            .childFragmentManager.beginTransaction().add(finished, "finished").commitNow()
        assertEquals("100", finished.binding.layoutPoint.content.text.toString())
        assertEquals("1", finished.binding.layoutReward.content.text.toString())
    }

    private fun drawn(view: ImageView) = view.isShown && view.width > 0 && view.height > 0 && view.drawable != null
}
