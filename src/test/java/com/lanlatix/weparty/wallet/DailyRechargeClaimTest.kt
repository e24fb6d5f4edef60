package com.lanlatix.weparty.wallet

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.wallet.RechargePageBinding
import app.ui.binding.ListTitleDialogBinding
import com.lanlatix.weparty.operation.rechargepackage.dialog.RechargeRewardsDialog
import com.lanlatix.weparty.wallet.coin.CoinFragment
import com.lanlatix.weparty.wallet.component.RechargeDailyTaskItemView
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.WalletHandlers

/**
 * W6: a daily recharge tier the user's recharges reached (a paid recharge, which only a test records) opens its rewards
 * dialog from the wallet's coin page, and its claim button pays the tier's coins (100) into the balance.
 */
@RunWith(RobolectricTestRunner::class)
class DailyRechargeClaimTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun aReachedTierOpensItsRewardsAndTheClaimPaysThem() {
        val uid = Launcher.signIn()
        putDailyRecharge(listOf(mapOf("rewardResourceType" to 0, "rewardResourceId" to 0, "rewardResourceName" to "Coins", "rewardResourceUrl" to "",
            "dynamicResourceUrl" to "", "rewardNum" to 100L, "num" to 1, "id" to 1, "packageId" to 1)))
        WalletHandlers.putRecharge(Launcher.server, uid, 500L)
        val wallet = openWallet()
        val coin = wallet.supportFragmentManager.fragments.first { it is CoinFragment }
        val page = RechargePageBinding.bind(coin.requireView())
        Launcher.waitFor { page.tvCoinCount.text.toString() == "500" && page.viewRechargeDailyTask.isShown }
        fun tier(v: View): View? = v as? RechargeDailyTaskItemView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tier(g.getChildAt(it)) } }
        Launcher.waitFor { tier(page.viewRechargeDailyTask) != null }
        tier(page.viewRechargeDailyTask)!!.performClick()
        fun all(f: List<Fragment>): List<Fragment> = f + f.flatMap { all(it.childFragmentManager.fragments) }
        Launcher.waitFor { all(wallet.supportFragmentManager.fragments).any { it is RechargeRewardsDialog && it.view?.isLaidOut == true } }
        val claim = ListTitleDialogBinding.bind(all(wallet.supportFragmentManager.fragments).first { it is RechargeRewardsDialog }.requireView()).tvButton
        assertTrue("the claim button has a size", claim.width > 0 && claim.height > 0)
        claim.performClick()
        Launcher.waitFor { page.tvCoinCount.text.toString() == "600" }
    }
}
