/*
 * Seeds a car priced above the 1000 coins that openWithGood grants, then confirms the buy. It
 * waits for a second CommonDialog on the activity's manager, told apart from the confirm by
 * identity. After checking its message and tapping recharge, it drains started intents until one
 * targets the class routed at /wallet. The last checks read that intent's tab extra, the local
 * balance and the server's owned goods.
 */
package com.lanlatix.weparty.store

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanlatix.frame.router.Router
import com.lanlatix.weparty.commonui.widget.CommonDialog
import com.lanlatix.weparty.module.wallet.WalletModule
import com.lanlatix.weparty.module.wallet.data.Currency
import com.lanlatix.weparty.store.StoreEntry.findDeep
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.StoreHandlers

/**
 * A good the coins do not cover: the server refuses the purchase (518), the store maps it to the
 * wallet's coins-short error and offers the recharge (showWalletIfInsufficient), whose button opens
 * the wallet on the coins tab; nothing is paid or owned.
 */
@RunWith(RobolectricTestRunner::class)
class StoreCoinsShortTest {
    @After
    fun tearDown() = Launcher.stop()

    /**
     * Collects the text of every TextView in depth-first order; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString()) else if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) } else emptyList()

    @Test
    fun coinsShortPurchaseOffersTheRecharge() {
        val uid = Launcher.signIn()
        // Map plus pair replaces goldCoins, so the price becomes 3000 against a balance of 1000.
        val (store, cars, cell) = StoreEntry.openWithGood(uid, StoreEntry.CAR + ("goldCoins" to 3000))
        cell.btnBuy.performClick()
        var confirm: CommonDialog? = null
        Launcher.waitFor { confirm = cars.childFragmentManager.findDeep { it is CommonDialog } as CommonDialog?; confirm?.dialog?.isShowing == true }
        Launcher.tapText(confirm!!.dialog!!.window!!.decorView, store.getString(com.lanlatix.weparty.R.string.store_buy))

        var short: CommonDialog? = null
        // Searched on the activity's manager rather than the page's children, and the confirm is
        // excluded by identity because it is also a CommonDialog.
        Launcher.waitFor { short = store.supportFragmentManager.fragments.firstOrNull { it is CommonDialog && it !== confirm && it.dialog?.isShowing == true } as CommonDialog?; short != null }
        val window = short!!.dialog!!.window!!.decorView
        assertTrue(texts(window).contains(store.getString(com.lanlatix.weparty.R.string.common_gold_coin_not_enough_dialog_msg)))
        Launcher.tapText(window, store.getString(com.lanlatix.weparty.R.string.wallet_recharge_btn_text))
        var wallet: Intent? = null
        Launcher.waitFor {
            // Each nextStarted call consumes one intent, so earlier non-wallet starts are skipped.
            // When none remain the loop breaks and the outer wait retries.
            while (wallet == null) {
                val next = Launcher.nextStarted() ?: break
                if (next.component?.className == Router.findRouteClass("/wallet")?.name) wallet = next
            }
            wallet != null
        }
        // The -1 default makes a missing extra fail instead of passing as tab 0.
        assertEquals(0, wallet!!.getIntExtra("extra_tab", -1))
        // Still the seeded 1000.
        assertEquals(1000L, WalletModule.getBalance(Currency.Coin))
        assertEquals(emptyList<Any>(), StoreHandlers.ownedGoods(Launcher.server, uid))
    }
}
