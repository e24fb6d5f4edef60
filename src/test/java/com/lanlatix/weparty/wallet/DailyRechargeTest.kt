package com.lanlatix.weparty.wallet

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.lanlatix.weparty.wallet.coin.CoinFragment
import launcher.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.WalletHandlers

/** Runs the wallet's daily recharge (activity code 92) with one tier: 500 coins, for [rewards] (RewardPackage items). */
internal fun putDailyRecharge(rewards: List<Map<String, Any>>) {
    val now = System.currentTimeMillis()
    WalletHandlers.putProgressActivity(Launcher.server, 92L, mapOf("id" to 1, "code" to 92, "name" to "Daily", "nameEn" to "Daily", "nameAr" to "",
        "startTime" to now, "endTime" to now + 3_600_000L, "status" to 1, "relatedIndicator" to "", "rewardSource" to 0, "rewardChannel" to "",
        "activityTag" to "", "activityComponentType" to "", "extraParams" to "", "activityUrl" to "", "region" to "", "adminActivityConfigId" to 0,
        "rewardSendStatus" to 0, "activityCycle" to 1, "params" to mapOf("relatedRankboard" to "", "topN" to 0, "currencyType" to 0, "itemType" to 0, "adminActivityConfigId" to 0),
        "progressesRewardInfo" to listOf(mapOf("progressId" to 1, "chargeCoinNum" to 500L, "rewardPackageId" to 1, "rewardPackage" to rewards, "rewardStatus" to 0))))
}

/** Opens the app, then the wallet on its coin page. */
internal fun openWallet(): FragmentActivity {
    Launcher.start()
    val wallet = Launcher.start(Intent(Launcher.app(), WalletActivity::class.java)) as FragmentActivity
    Launcher.waitFor { wallet.supportFragmentManager.fragments.any { it is CoinFragment && it.view != null } }
    return wallet
}

/** W1: while a daily recharge activity runs (activity/getProgressActivityInfo), the wallet's coin page shows it: nothing recharged of its first tier (0/500). */
@RunWith(RobolectricTestRunner::class)
class DailyRechargeTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun walletShowsTheDailyRechargeTiers() {
        Launcher.signIn()
        putDailyRecharge(emptyList())
        val wallet = openWallet()
        Launcher.waitFor { Launcher.screenText(wallet).lines().contains("0/500") }
    }
}
