/*
 * Runs the daily recharge claim from start to payout. The test sets up one 500-coin tier whose
 * package pays 100 coins and 20 lucky coins, turns on lucky coin support, and records a 500-coin
 * recharge so the tier is reached. It then opens the wallet, taps the tier, and claims in the
 * rewards dialog, so the balance goes from 500 to 600. Finally it opens the order history and lays
 * out its fifth page by hand. The first lucky-coins row is read by binding a fresh view holder.
 */
package com.lanlatix.weparty.wallet

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.binding.wallet.LuckyCoinsHistoryBinding
import app.binding.wallet.RechargePageBinding
import app.ui.binding.ListTitleDialogBinding
import com.lanlatix.weparty.module.profile.decorate.data.DecorType
import com.lanlatix.weparty.operation.rechargepackage.dialog.RechargeRewardsDialog
import com.lanlatix.weparty.wallet.coin.CoinFragment
import com.lanlatix.weparty.wallet.component.RechargeDailyTaskItemView
import com.lanlatix.weparty.wallet.orderhistory.LuckyCoinsHisToryFragment
import com.lanlatix.weparty.wallet.orderhistory.OrderHistoryActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.ConfigHandlers
import server.standin.WalletHandlers

/**
 * A daily recharge tier the user's recharges reached (a paid recharge, which only a test records) opens its rewards
 * dialog from the wallet's coin page, and its claim button pays the tier's coins (100) into the balance and its lucky
 * coins (20), which the order history's lucky coins page (shown where lucky coins are supported) then lists.
 */
@RunWith(RobolectricTestRunner::class)
class DailyRechargeClaimTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun aReachedTierOpensItsRewardsAndTheClaimPaysThem() {
        val uid = Launcher.signIn()
        // The tier's package has two entries: 100 of the one named Coins and 20 of the one named
        // Lucky coins; both have packageId 1, matching the tier's rewardPackageId.
        putDailyRecharge(listOf(mapOf("rewardResourceType" to 0, "rewardResourceId" to 0, "rewardResourceName" to "Coins", "rewardResourceUrl" to "",
            "dynamicResourceUrl" to "", "rewardNum" to 100L, "num" to 1, "id" to 1, "packageId" to 1),
            mapOf("rewardResourceType" to 55, "rewardResourceId" to 0, "rewardResourceName" to "Lucky coins", "rewardResourceUrl" to "",
                "dynamicResourceUrl" to "", "rewardNum" to 20L, "num" to 1, "id" to 2, "packageId" to 1)))
        // Lucky coin support is switched on in the show config, which the lucky coins history page
        // depends on.
        ConfigHandlers.putShowConfig(DecorType.CONFIG_ENABLE_LUCKY_COIN_SUPPORT.value, mapOf("show" to true))
        // A 500-coin recharge equals the tier's chargeCoinNum, so the tier counts as reached and
        // the balance starts at 500.
        WalletHandlers.putRecharge(Launcher.server, uid, 500L)
        val wallet = openWallet()
        val coin = wallet.supportFragmentManager.fragments.first { it is CoinFragment }
        val page = RechargePageBinding.bind(coin.requireView())
        // Waits for both the balance and the daily task card, because they load separately.
        Launcher.waitFor { page.tvCoinCount.text.toString() == "500" && page.viewRechargeDailyTask.isShown }
        // Depth-first search for the first tier item view under the card, or null if none is
        // inflated yet.
        fun tier(v: View): View? = v as? RechargeDailyTaskItemView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tier(g.getChildAt(it)) } }
        Launcher.waitFor { tier(page.viewRechargeDailyTask) != null }
        tier(page.viewRechargeDailyTask)!!.performClick()
        // Flattens the fragment tree, listing each level's fragments before their descendants, so
        // a dialog shown from a child fragment is still found.
        fun all(f: List<Fragment>): List<Fragment> = f + f.flatMap { all(it.childFragmentManager.fragments) }
        // The wait requires the dialog to be laid out, not just to have a view, so the button's
        // size check below is meaningful.
        Launcher.waitFor { all(wallet.supportFragmentManager.fragments).any { it is RechargeRewardsDialog && it.view?.isLaidOut == true } }
        val claim = ListTitleDialogBinding.bind(all(wallet.supportFragmentManager.fragments).first { it is RechargeRewardsDialog }.requireView()).tvButton
        assertTrue("the claim button has a size", claim.width > 0 && claim.height > 0)
        claim.performClick()
        // The claim pays the tier's 100 coins, so the balance goes from 500 to 600.
        Launcher.waitFor { page.tvCoinCount.text.toString() == "600" }

        // Empties the queue of started intents, so the next one read is the one the history icon
        // starts.
        while (Launcher.nextStarted() != null) Unit // what the start opened before the wallet
        wallet.findViewById<View>(R.id.iv_history).performClick()
        // The history is started by hand from the intent the tap queued.
        val history = Launcher.start(Launcher.nextStarted()!!) as OrderHistoryActivity
        val pager = history.findViewById<ViewPager2>(R.id.history_view_page)
        Launcher.waitFor { pager.adapter?.itemCount == 5 }
        // Index 4 is the last of the five pages, the lucky coins history.
        pager.currentItem = 4
        fun lucky() = history.supportFragmentManager.fragments.firstOrNull { it is LuckyCoinsHisToryFragment && it.view != null }
        val root = history.window.decorView
        Launcher.waitFor {
            // Measures and lays out the window at a fixed 1080x1920 on every poll, so the pager
            // lays out and creates the fragment for its current page.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
            lucky() != null
        }
        val list = LuckyCoinsHistoryBinding.bind(lucky()!!.requireView()).luckyCoinsList
        // Collects each TextView's text and, for ImageViews that have a picture and an id, the
        // id's resource name, so a shown picture can be asserted by that name.
        fun texts(v: View): List<String> = (v as? TextView)?.let { listOf(it.text.toString()) }
            ?: (v as? ImageView)?.takeIf { it.drawable != null && it.id != View.NO_ID }?.let { listOf(it.resources.getResourceEntryName(it.id)) }
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } } ?: emptyList()
        // Binds a fresh view holder for position 0 instead of reading on-screen children, so the
        // row can be read whether or not the list has laid it out.
        fun firstRow(): List<String> = list.adapter!!.let { a ->
            texts(a.createViewHolder(list, a.getItemViewType(0)).also { a.bindViewHolder(it, 0) }.itemView)
        }
        // The first row must carry the 20 lucky coins from the claim.
        Launcher.waitFor { (list.adapter?.itemCount ?: 0) > 0 && firstRow().contains("+20") }
        // the row's lucky coin mark shows its picture
        assertTrue(firstRow().toString(), list.adapter!!.itemCount == 1 && firstRow().containsAll(listOf("Daily", "iv_lucky_coin_icon")))
    }
}
