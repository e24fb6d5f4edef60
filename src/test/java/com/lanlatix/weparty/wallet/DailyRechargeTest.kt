package com.lanlatix.weparty.wallet

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.binding.wallet.RechargePageBinding
import app.ui.binding.RechargeDailyTaskBinding
import com.lanlatix.weparty.operation.R
import com.lanlatix.weparty.operation.rechargepackage.RechargeDailyFragment
import com.lanlatix.weparty.operation.rechargepackage.view.RechargeDailyRewardItemView
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.wallet.coin.CoinFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.WalletHandlers

/** Runs the wallet's daily recharge (activity code 92) with one tier: 500 coins, for [rewards] (RewardPackage items). */
internal fun putDailyRecharge(rewards: List<Map<String, Any>>) {
    // Read once, so start and end share the same base; the end is 3,600,000 ms, one hour, later,
    // so the activity is running throughout the test.
    val now = System.currentTimeMillis()
    // The single tier has progressId 1, needs 500 charged coins, and has rewardStatus 0; its
    // rewardPackageId 1 matches the packageId the callers put in their rewards.
    WalletHandlers.putProgressActivity(Launcher.server, 92L, mapOf("id" to 1, "code" to 92, "name" to "Daily", "nameEn" to "Daily", "nameAr" to "",
        "startTime" to now, "endTime" to now + 3_600_000L, "status" to 1, "relatedIndicator" to "", "rewardSource" to 0, "rewardChannel" to "",
        "activityTag" to "", "activityComponentType" to "", "extraParams" to "", "activityUrl" to "", "region" to "", "adminActivityConfigId" to 0,
        "rewardSendStatus" to 0, "activityCycle" to 1, "params" to mapOf("relatedRankboard" to "", "topN" to 0, "currencyType" to 0, "itemType" to 0, "adminActivityConfigId" to 0),
        "progressesRewardInfo" to listOf(mapOf("progressId" to 1, "chargeCoinNum" to 500L, "rewardPackageId" to 1, "rewardPackage" to rewards, "rewardStatus" to 0))))
}

/** Opens the app, then the wallet on its coin page. */
internal fun openWallet(): FragmentActivity {
    Launcher.start()
    // The wallet is opened by an explicit intent after the app's own start, and that activity is
    // returned.
    val wallet = Launcher.start(Intent(Launcher.app(), WalletActivity::class.java)) as FragmentActivity
    // Callers bind the coin page's view right away, so the helper waits until the CoinFragment has
    // one.
    Launcher.waitFor { wallet.supportFragmentManager.fragments.any { it is CoinFragment && it.view != null } }
    return wallet
}

/**
 * While a daily recharge activity runs (activity/getProgressActivityInfo), the wallet's coin page shows it: nothing
 * recharged of its first tier (0/500). Its card opens the daily recharge page (/operation/recharge_daily) with the most
 * the tiers give, coins and lucky coins, and none taken yet.
 */
@RunWith(RobolectricTestRunner::class)
class DailyRechargeTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun walletShowsTheDailyRechargeTiers() {
        // The fresh user has recharged nothing, so the tier reads 0/500.
        Launcher.signIn()
        putDailyRecharge(listOf(mapOf("rewardResourceType" to 0, "rewardResourceId" to 0, "rewardResourceName" to "Coins", "rewardResourceUrl" to "",
            "dynamicResourceUrl" to "", "rewardNum" to 100L, "num" to 1, "id" to 1, "packageId" to 1),
            mapOf("rewardResourceType" to 55, "rewardResourceId" to 0, "rewardResourceName" to "Lucky coins", "rewardResourceUrl" to "",
                "dynamicResourceUrl" to "", "rewardNum" to 20L, "num" to 1, "id" to 2, "packageId" to 1)))
        val wallet = openWallet()
        // Matching a whole line avoids matching 0/500 inside longer text.
        Launcher.waitFor { Launcher.screenText(wallet).lines().contains("0/500") }
        val coin = wallet.supportFragmentManager.fragments.first { it is CoinFragment }
        // The card's first child opens the daily recharge page.
        RechargePageBinding.bind(coin.requireView()).viewRechargeDailyTask.getChildAt(0).performClick()
        var page: RechargeDailyFragment? = null
        // The page can be nested below the activity's top-level fragments, so a deep search is
        // used.
        Launcher.waitFor { page = wallet.supportFragmentManager.findDeep(RechargeDailyFragment::class.java); page?.view != null }
        RechargeDailyTaskBinding.bind(page!!.requireView()).run {
            // The best rewards come from the single tier: 100 coins and 20 lucky coins.
            Launcher.waitFor { tvHighestCount.text.toString() == "100" }
            assertEquals("20", tvHighestLuckyCount.text.toString())
            assertTrue(tvHighestLuckyCount.isShown)
            assertEquals(listOf("Resets in", "Get up to"), listOf(tvTitleCountDawnTip.text.toString(), tvHighestTitle.text.toString()))
            // Both claimed totals are 0 because the tier's rewardStatus is 0 and nothing has been
            // claimed.
            assertEquals(listOf("0", "0"), listOf(tvRewardTotal.text.toString(), tvRewardLuckyTotal.text.toString()))
            // the countdown reads hh:mm:ss
            assertEquals(listOf(":", ":"), listOf(countDown.tvCountDownSeparate1.text.toString(), countDown.tvCountDownSeparate2.text.toString()))
            // the rule and close corners draw their pictures; a tier's reward shows its count under its picture
            assertTrue(btnRule.background != null && btnClose.background != null)
            // Depth-first collection of every reward item view under a view.
            fun rewards(v: View): List<RechargeDailyRewardItemView> = (v as? RechargeDailyRewardItemView)?.let { listOf(it) }
                ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { rewards(g.getChildAt(it)) } } ?: emptyList()
            // measure(0, 0) passes UNSPECIFIED specs for both dimensions, and the layout at the
            // measured size gives the item real bounds without a parent layout pass.
            val reward = rewards(taskList).first().apply { measure(0, 0); layout(0, 0, measuredWidth, measuredHeight) }
            val picture = reward.findViewById<View>(R.id.iv_reward)
            // The label's top at or below the picture's bottom means the count is drawn under the
            // picture.
            assertTrue(picture.width > 0 && reward.findViewById<View>(R.id.tv_reward).top >= picture.bottom)
        }
    }
}
