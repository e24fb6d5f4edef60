package com.lanlatix.weparty.wallet

import android.content.Intent
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.binding.wallet.RechargeItemBinding
import app.binding.wallet.RechargePageBinding
import app.common.data.Result2
import com.android.billingclient.api.ProxyBillingActivity
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.wallet.coin.CoinFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.WalletHandlers

/**
 * The wallet's coin page lists the recharge products that both the server and the store (the
 * billing stand-in) sell, at the store's price. A purchase the store leaves unpaid (the user backs
 * out) recharges nothing; one it pays is verified by the server, which recharges its coins, and is
 * then consumed. A row's points strip leaving the window drops no other view's posted work.
 */
@RunWith(RobolectricTestRunner::class)
class GooglePlayRechargeTest {
    @After
    fun tearDown() = Launcher.stop()

    private fun coins(): Long = (Launcher.await { WalletModule.queryBalance(Currency.Coin) } as Result2.Success).data

    @Test
    fun rechargeCoinsWithGooglePlay() {
        val uid = Launcher.signIn("google-play-user")
        WalletHandlers.putBalance(Launcher.server, uid, Currency.Coin.value.toLong(), 100L)
        WalletHandlers.putProduct(Launcher.server, mapOf("innerProductId" to 1, "skuId" to "coins_60", "coin" to 60, "productType" to "coin", "priceAmountCents" to 99, "priceCurrencyCode" to "USD"))
        WalletHandlers.putProduct(Launcher.server, mapOf("innerProductId" to 2, "skuId" to "coins_300", "coin" to 300, "productType" to "coin", "priceAmountCents" to 499, "priceCurrencyCode" to "USD"))
        Launcher.start()
        val wallet = Launcher.start(Intent(Launcher.app(), WalletActivity::class.java)) as FragmentActivity
        Launcher.waitFor { wallet.supportFragmentManager.fragments.any { it is CoinFragment && it.view != null } }
        val fragment = wallet.supportFragmentManager.fragments.first { it is CoinFragment } as CoinFragment
        val list = RechargePageBinding.bind(fragment.requireView()).rvRechargeList
        Launcher.waitFor { fragment.getRechargeItem(1) != null && list.findViewHolderForAdapterPosition(1) != null }
        val item = RechargeItemBinding.bind(list.findViewHolderForAdapterPosition(1)!!.itemView)
        assertEquals(listOf("coins_60", "coins_300"), (0..1).map { fragment.getRechargeItem(it)!!.productInfo.skuId })
        assertEquals(499L, fragment.getRechargeItem(1)!!.productInfo.priceAmountCents)

        // Unpaid: the store's purchase screen answers that the user backed out.
        item.tvRecharge.performClick()
        Launcher.waitFor { Launcher.peekStarted() != null }
        val proxy = Launcher.follow() as ProxyBillingActivity
        Launcher.waitFor { proxy.isFinishing }
        assertEquals(100L, coins())

        // Paid, as the test alone can say: the server verifies it, 300 coins arrive, the store's purchase is consumed.
        Launcher.billing.payNextPurchase()
        item.tvRecharge.performClick()
        Launcher.waitFor { Launcher.peekStarted() != null }
        Launcher.follow()
        assertEquals(1, Launcher.billing.ownedPurchases().size)
        Launcher.waitFor { Launcher.billing.ownedPurchases().isEmpty() }
        assertEquals(400L, coins())

        // A row's points strip that leaves the window takes no other view's pending work with it.
        var posted = false
        item.tvRecharge.post { posted = true }
        (item.rechargePointsGroup.parent as ViewGroup).removeView(item.rechargePointsGroup)
        Launcher.idle()
        assertTrue(posted)
    }
}
