/*
 * Checks the order history's recharge page against four server records. Two are paid Google Play
 * orders, one is pending with only an order number, and one failed with an error code and reason.
 * The test opens the wallet and follows its history button to OrderHistoryActivity. It waits for
 * the pager's four pages and the recharge list's four rows, then binds every row into a fresh
 * holder and flattens it to strings with texts() for the assertions.
 */
package com.lanlatix.weparty.wallet.orderhistory

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.weparty.module.wallet.data.PayStatus
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.WalletActivity
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.WalletHandlers

/** The wallet's history button opens the order history, whose recharge page lists the user's orders from the server. */
@RunWith(RobolectricTestRunner::class)
class OrderHistoryTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun historyListsMyRechargeOrders() {
        val uid = Launcher.signIn()
        // The two paid orders differ only in ID and coin amount, so each row is checked for its
        // own pair.
        for ((orderId, coins) in listOf("g-1" to 500L, "g-2" to 1200L)) {
            WalletHandlers.putRecord(Launcher.server, uid, "getRechargeRecordList", mapOf(
                "orderId" to orderId, "orderNumber" to "", "amount" to 99L, "currency" to "USD",
                "goldCoins" to coins, "paymentType" to "Google Play", "status" to PayStatus.Success.value,
                "ts" to 1_700_000_000_000L))
        }
        // an order waiting for its payment, and one whose payment failed
        WalletHandlers.putRecord(Launcher.server, uid, "getRechargeRecordList", mapOf("orderId" to "", "orderNumber" to "n-3",
            "amount" to 99L, "currency" to "USD", "goldCoins" to 0L, "paymentType" to "Web", "status" to PayStatus.Pending.value, "ts" to 1_700_000_000_000L))
        // The failed order carries errorCode and reasonFromOfficialRecharge, which its row must
        // show as "Payment failed: E42" and "Reason: card declined".
        WalletHandlers.putRecord(Launcher.server, uid, "getRechargeRecordList", mapOf("orderId" to "g-4", "orderNumber" to "",
            "amount" to 99L, "currency" to "USD", "goldCoins" to 0L, "paymentType" to "Google Play", "status" to PayStatus.Failed.value,
            "errorCode" to "E42", "reasonFromOfficialRecharge" to "card declined", "ts" to 1_700_000_000_000L))
        Launcher.start()
        val wallet = Launcher.start(Intent(Launcher.app(), WalletActivity::class.java))
        // Drains the intents already queued, so the next nextStarted call returns the one the
        // history tap asks for.
        while (Launcher.nextStarted() != null) Unit // what the start opened before the wallet
        wallet.findViewById<View>(R.id.iv_history).performClick()
        val opened = Launcher.nextStarted()
        // The tap's intent is checked by its target class before the test starts it itself.
        assertEquals(OrderHistoryActivity::class.java.name, opened?.component?.className)
        val history = Launcher.start(opened!!) as OrderHistoryActivity

        // Recharge, consumption, diamond and game-coin pages (no lucky coins entrance configured).
        val pager = history.findViewById<ViewPager2>(R.id.history_view_page)
        Launcher.waitFor { pager.adapter?.itemCount == 4 }
        fun rechargePage() = history.supportFragmentManager.fragments
            .filterIsInstance<RechargeHistoryFragment>().firstOrNull { it.view != null }
        // ViewPager2 builds its page fragment only after it has a size, so the decor is laid out
        // again on every try.
        Launcher.waitFor { layOut(history); rechargePage() != null }
        val list = rechargePage()!!.requireView().findViewById<RecyclerView>(R.id.rv_recharge)
        Launcher.waitFor { list.adapter?.itemCount == 4 }
        val adapter = list.adapter!!
        // Each position is bound into a newly created holder instead of being read from attached
        // children, so rows outside the 1920-pixel layout are read too.
        val rows = (0 until adapter.itemCount).map { position ->
            adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }
                .itemView.let(::texts)
        }
        // each row reads plain words
        assertTrue(rows.toString(), rows.any { it.containsAll(listOf("+500", "iv_coin", "Order ID: g-1", "Cost: USD 99")) })
        assertTrue(rows.toString(), rows.any { it.contains("+1200") && it.contains("Order ID: g-2") })
        // The pending row has an empty orderId, so the page must show its order number instead.
        assertTrue(rows.toString(), rows.any { it.containsAll(listOf("Waiting for payment", "Order number: n-3")) })
        assertTrue(rows.toString(), rows.any { it.containsAll(listOf("Payment failed: E42", "Order ID: g-4", "Reason: card declined")) })
    }

    private fun layOut(activity: Activity) {
        val root = activity.window.decorView
        // Measures and lays out the whole decor at a fixed 1080×1920 with EXACTLY specs, the same
        // size on every call.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /** The texts under the view, and the id name of each picture that draws one (a paid order's coin mark). */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ImageView -> if (view.drawable != null && view.id != View.NO_ID) listOf(view.resources.getResourceEntryName(view.id)) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
