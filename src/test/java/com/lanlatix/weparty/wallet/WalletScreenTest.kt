package com.lanlatix.weparty.wallet

import android.content.Intent
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.binding.wallet.RechargePageBinding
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

/** The wallet screen opens on its coin page, which shows the signed-in user's coin balance. */
@RunWith(RobolectricTestRunner::class)
class WalletScreenTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun walletShowsMyCoinBalance() {
        val uid = Launcher.signIn()
        WalletHandlers.putBalance(Launcher.server, uid, Currency.Coin.value.toLong(), 1234L)
        Launcher.start()
        val wallet = Launcher.start(Intent(Launcher.app(), WalletActivity::class.java)) as FragmentActivity
        Launcher.waitFor { wallet.supportFragmentManager.fragments.any { it is CoinFragment && it.view != null } }
        val page = RechargePageBinding.bind(wallet.supportFragmentManager.fragments.first { it is CoinFragment }.requireView())
        Launcher.waitFor { page.tvCoinCount.text.toString() == "1234" }
        assertEquals("1234", page.tvCoinCount.text.toString())
        // the top bar's back and history buttons, the balance's coin and the Google Play row's mark and words show
        assertTrue(listOf(wallet.findViewById<ImageView>(R.id.back), wallet.findViewById(R.id.iv_history), page.ivGoogleWallet, page.ivCoin).all { it.drawable != null })
        assertEquals(wallet.getString(com.lanlatix.weparty.R.string.wallet_recharge_by), page.tvRechargeBy.text.toString())
        // the FAQ link beside the balance says what it opens, as on the game-coin and diamond pages
        assertEquals("FAQ", page.tvFaqTitle.text.toString())
    }
}
