package com.lanlatix.weparty.wallet

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.binding.wallet.DiamondBalanceBinding
import app.common.data.Result2
import com.lanlatix.weparty.R
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.room.findDeep
import com.lanlatix.weparty.wallet.diamond.DiamondFragment
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import server.standin.ApiError
import server.standin.WalletHandlers
import java.time.Duration

/**
 * A refused diamond exchange (the wallet's diamond tab): the exchange's error mapping
 * (toDiamondExchangeError) turns the closed-hours code (964) into its own message and passes any
 * other refusal on with the server's message and code; the page reloads and nothing is exchanged.
 */
@RunWith(RobolectricTestRunner::class)
class DiamondExchangeRefusedTest {
    @After
    fun tearDown() = Launcher.stop()

    /** Waits with the main looper's clock moving in 50 ms steps. */
    private fun waitFor(condition: () -> Boolean) = Launcher.waitFor {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    @Test
    fun refusedExchangesShowTheirReasonsAndExchangeNothing() {
        val uid = Launcher.signIn("diamond-refused-user")
        WalletHandlers.putBalance(Launcher.server, uid, Currency.Diamond.value.toLong(), 100L)
        WalletHandlers.putExchange(Launcher.server, "diamond", mapOf("id" to 7, "diamondNum" to 300, "goldNum" to 300, "giftCoins" to 20))
        Launcher.start()
        val wallet = Launcher.start(Intent(Launcher.app(), WalletActivity::class.java).putExtra("extra_tab", 2)) as FragmentActivity
        waitFor { wallet.supportFragmentManager.fragments.any { it is DiamondFragment && it.view?.isShown == true } }
        val fragment = wallet.supportFragmentManager.fragments.first { it is DiamondFragment }
        val page = DiamondBalanceBinding.bind(fragment.requireView())
        waitFor { page.diamondCount.text.toString() == "100" && (page.diamondList.adapter?.itemCount ?: 0) > 0 }

        /** Taps the 300-diamond offer (its bonus shows "+20") and confirms it. */
        fun confirmExchange() {
            wallet.window.decorView.viewTreeObserver.dispatchOnPreDraw()
            var offer: View? = null
            waitFor {
                offer = (0 until page.diamondList.childCount).map { page.diamondList.getChildAt(it) }.firstOrNull { row ->
                    ArrayList<View>().also { row.findViewsWithText(it, "+20", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
                }
                offer != null
            }
            offer!!.performClick()
            var confirm: CommonDialog? = null
            waitFor { confirm = fragment.childFragmentManager.findDeep(CommonDialog::class.java); confirm?.dialog?.isShowing == true }
            Launcher.tapText(confirm!!.dialog!!.window!!.decorView, wallet.getString(android.R.string.ok))
        }

        // Short of diamonds (518): any code but the closed hours' passes on with the server's reason.
        confirmExchange()
        waitFor { ShadowToast.getTextOfLatestToast() == wallet.getString(R.string.commonui_error_msg, "not enough currency 1", 518) }
        assertEquals(Result2.Success(0L), Launcher.await { WalletModule.queryBalance(Currency.Coin) })

        // Outside the exchange's hours (964): the exchange's own message.
        Launcher.server.http("currency/exchange/{id}") { throw ApiError(964, "exchange closed", null) }
        confirmExchange()
        waitFor { ShadowToast.getTextOfLatestToast() == wallet.getString(R.string.wallet_no_allow_diamond_exchange_time) }
        assertEquals("Diamonds can't be exchanged at this time", ShadowToast.getTextOfLatestToast())
        assertEquals(Result2.Success(100L), Launcher.await { WalletModule.queryBalance(Currency.Diamond) })
        assertEquals("100", page.diamondCount.text.toString())
    }
}
