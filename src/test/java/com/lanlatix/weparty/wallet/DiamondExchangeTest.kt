package com.lanlatix.weparty.wallet

import android.content.Intent
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.binding.wallet.DiamondBalanceBinding
import com.lanlatix.weparty.commonui.widget.CommonDialog
import app.common.data.Result2
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.wallet.diamond.DiamondFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.WalletHandlers

/**
 * The wallet's diamond tab lists the server's diamond-to-coin offers; tapping one and confirming
 * exchanges it (currency/exchange/{id}): the server takes the diamonds, gives the coins and the bonus,
 * and the page shows the diamonds left.
 */
@RunWith(RobolectricTestRunner::class)
class DiamondExchangeTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun confirmedOfferTurnsDiamondsIntoCoins() {
        val uid = Launcher.signIn("diamond-exchange-user")
        WalletHandlers.putBalance(Launcher.server, uid, Currency.Diamond.value.toLong(), 500L)
        // The only offer is 300 diamonds for 300 coins plus a 20-coin bonus; its "+20" text later
        // identifies its row.
        WalletHandlers.putExchange(Launcher.server, "diamond", mapOf("id" to 7, "diamondNum" to 300, "goldNum" to 300, "giftCoins" to 20))
        Launcher.start()
        val wallet = Launcher.start(Intent(Launcher.app(), WalletActivity::class.java).putExtra("extra_tab", 2)) as FragmentActivity
        Launcher.waitFor { wallet.supportFragmentManager.fragments.any { it is DiamondFragment && it.view?.isShown == true } }
        val fragment = wallet.supportFragmentManager.fragments.first { it is DiamondFragment }
        val page = DiamondBalanceBinding.bind(fragment.requireView())
        // Both a loaded balance and a non-empty adapter are required, so the row search never runs
        // against a half-loaded page.
        Launcher.waitFor { page.diamondCount.text.toString() == "500" && (page.diamondList.adapter?.itemCount ?: 0) > 0 }
        assertTrue("the balance's diamond mark shows", page.coinIcon.drawable != null)
        // Fires pre-draw listeners by hand, so work deferred to the next draw runs before the rows
        // are searched.
        wallet.window.decorView.viewTreeObserver.dispatchOnPreDraw()
        // The offer's row (its bonus shows "+20"), not an error or empty row.
        var offer: View? = null
        // childCount counts only rows laid out so far, so the scan repeats until the offer's row
        // is attached.
        Launcher.waitFor {
            offer = (0 until page.diamondList.childCount).map { page.diamondList.getChildAt(it) }.firstOrNull { row ->
                ArrayList<View>().also { row.findViewsWithText(it, "+20", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
            }
            offer != null
        }
        // the offer's price in coins shows the coin mark
        assertTrue(offer!!.findViewById<android.widget.ImageView>(R.id.iv_coin).drawable != null)
        offer!!.performClick()

        var confirm: CommonDialog? = null
        // Waiting for isShowing, not just for the fragment, ensures the dialog's window exists for
        // the OK tap below.
        Launcher.waitFor { confirm = fragment.childFragmentManager.findDeep(CommonDialog::class.java); confirm?.dialog?.isShowing == true }
        // the confirm asks in plain words
        assertEquals(listOf("Exchange these diamonds for coins?"), ArrayList<View>().also { confirm!!.dialog!!.window!!.decorView.findViewsWithText(it, "Exchange these diamonds for coins?", View.FIND_VIEWS_WITH_TEXT) }.map { (it as android.widget.TextView).text.toString() })
        Launcher.tapText(confirm!!.dialog!!.window!!.decorView, wallet.getString(android.R.string.ok))

        // 500 diamonds minus the offer's 300 leaves 200.
        Launcher.waitFor { page.diamondCount.text.toString() == "200" }
        // No coin balance was seeded, so 320 is the offer's 300 coins plus its 20 bonus.
        assertEquals(Result2.Success(320L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })
    }
}
