package com.lanlatix.weparty.wallet

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.binding.wallet.GameCoinsPageBinding
import app.common.data.Result2
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.wallet.gamecoins.GameCoinsFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.WalletHandlers

/**
 * The wallet's game-coin tab lists the server's coin-to-game-coin offers; tapping one and
 * confirming exchanges it (currency/coin_exchange): the server takes the coins, gives the game coins
 * and the bonus, and the page shows the new game-coin balance.
 */
@RunWith(RobolectricTestRunner::class)
class GameCoinsExchangeTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun confirmedOfferTurnsCoinsIntoGameCoins() {
        val uid = Launcher.signIn("game-coin-exchange-user")
        WalletHandlers.putBalance(Launcher.server, uid, Currency.Coin.value.toLong(), 500L)
        // The only offer is 100 coins for 1000 game coins plus a 20 bonus; its "+20" text later
        // identifies its row.
        WalletHandlers.putExchange(Launcher.server, "gameCoin", mapOf("id" to 3, "goldNum" to 100, "gameCoinNum" to 1000, "giftCoins" to 20))
        Launcher.start()
        // extra_tab 1 is the value this test pairs with the game-coin page; the waits below fail
        // if another page opens.
        val wallet = Launcher.start(Intent(Launcher.app(), WalletActivity::class.java).putExtra("extra_tab", 1)) as FragmentActivity
        Launcher.waitFor { wallet.supportFragmentManager.fragments.any { it is GameCoinsFragment && it.view?.isShown == true } }
        val fragment = wallet.supportFragmentManager.fragments.first { it is GameCoinsFragment }
        val page = GameCoinsPageBinding.bind(fragment.requireView())
        // No game coins are seeded, so the page must first read "0"; the non-empty adapter shows
        // the offers have arrived too.
        Launcher.waitFor { page.tvGameCoinsCount.text.toString() == "0" && (page.rvDiamondList.adapter?.itemCount ?: 0) > 0 }
        assertTrue("the balance's game coin mark shows", page.ivCoin.drawable != null)
        wallet.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        var offer: View? = null
        // childCount counts only laid-out rows, so the scan repeats until the offer's row is
        // attached.
        Launcher.waitFor {
            offer = (0 until page.rvDiamondList.childCount).map { page.rvDiamondList.getChildAt(it) }.firstOrNull { row ->
                ArrayList<View>().also { row.findViewsWithText(it, "+20", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
            }
            offer != null
        }
        // the offer's price in coins shows the coin mark
        assertTrue(offer!!.findViewById<android.widget.ImageView>(R.id.iv_coin).drawable != null)
        offer!!.performClick()

        var confirm: CommonDialog? = null
        // Waiting for isShowing ensures the dialog's window exists for the OK tap below.
        Launcher.waitFor { confirm = fragment.childFragmentManager.findDeep(CommonDialog::class.java); confirm?.dialog?.isShowing == true }
        // the confirm asks in plain words
        assertEquals(listOf("Exchange these coins for game coins?"), ArrayList<View>().also { confirm!!.dialog!!.window!!.decorView.findViewsWithText(it, "Exchange these coins for game coins?", View.FIND_VIEWS_WITH_TEXT) }.map { (it as android.widget.TextView).text.toString() })
        Launcher.tapText(confirm!!.dialog!!.window!!.decorView, wallet.getString(android.R.string.ok))

        // The offer's 1000 game coins plus the 20 bonus make 1020.
        Launcher.waitFor { page.tvGameCoinsCount.text.toString() == "1020" }
        // 500 coins minus the offer's 100 leaves 400.
        assertEquals(Result2.Success(400L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })
    }
}
