package com.lanlatix.weparty.wallet.orderhistory

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lanlatix.weparty.module.wallet.data.DiamondRecordType
import com.lanlatix.weparty.module.wallet.data.GameCoinsRecordType
import com.lanlatix.weparty.wallet.R
import com.lanlatix.weparty.wallet.WalletActivity
import app.store.api.StoreGoodsApi
import com.lanlatix.weparty.App
import launcher.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.standin.StoreHandlers
import server.standin.WalletHandlers

/** The order history's consumption page lists the coins the user spent, its diamond page the diamonds a gift brought, and its game-coin page the game coins a game took. */
@RunWith(RobolectricTestRunner::class)
class SpendingIncomeHistoryTest {
    @After
    fun tearDown() = Launcher.stop()

    @Test
    fun historyListsMySpendingAndMyDiamondIncome() {
        val sender = Launcher.signIn("history-gift-sender")
        val uid = Launcher.signIn("history-owner")
        // a frame bought in the store, as its Buy button buys it
        WalletHandlers.putBalance(Launcher.server, uid, 0L, 1000L)
        StoreHandlers.putStoreGood(Launcher.server, 0, mapOf("id" to 7L, "goodsType" to 1, "goldCoins" to 300, "name" to "Rose frame", "validPeriod" to 604_800L))
        Launcher.await { App.instance.networkService.createService(StoreGoodsApi::class.java).buyGoods(7L, false) }
        WalletHandlers.putRecord(Launcher.server, uid, "getDiamondRecordList", mapOf(
            "amount" to 50L, "giftCount" to 5, "giftId" to 0, "sender" to sender, "type" to DiamondRecordType.ADD.value,
            "ts" to 1_700_000_000_000L, "source" to 1L, "sourceDesc" to "", "diamondFrom" to 0L, "diamondTo" to 50L))
        WalletHandlers.putRecord(Launcher.server, uid, "getGameCoinConsumeRecordList", mapOf(
            "orderId" to "", "channel" to "Ludo", "currencyType" to 10, "lastBalance" to 500L, "newBalance" to 380L,
            "amount" to 120L, "op" to GameCoinsRecordType.Reduce.value, "recordTs" to 1_700_000_000_000L))
        Launcher.start()
        val wallet = Launcher.start(Intent(Launcher.app(), WalletActivity::class.java))
        while (Launcher.nextStarted() != null) Unit // what the start opened before the wallet
        wallet.findViewById<View>(R.id.iv_history).performClick()
        val history = Launcher.start(Launcher.nextStarted()!!) as OrderHistoryActivity
        val pager = history.findViewById<ViewPager2>(R.id.history_view_page)
        Launcher.waitFor { pager.adapter?.itemCount == 4 }

        pager.currentItem = 1
        val spent = rows(history, ConsumptionHistoryFragment::class.java, R.id.rv_recharge)
        assertTrue(spent.toString(), spent.single().containsAll(listOf("-300", "Rose frame", "iv_coin")))

        pager.currentItem = 2
        val income = rows(history, IncomeHistoryFragment::class.java, R.id.rv_income)
        assertTrue(income.toString(), income.single().containsAll(listOf("+50", "x5", "iv_diamond", "Diamond balance 0 → 50[icon]")))

        pager.currentItem = 3
        val games = rows(history, GameCoinsConsumptionHistoryFragment::class.java, R.id.rv_recharge)
        assertTrue(games.toString(), games.single().containsAll(listOf("-120", "Ludo", "iv_coin")))
    }

    /** The texts of each row of the page's list, once the page has loaded one. */
    private fun rows(activity: Activity, page: Class<out Fragment>, listId: Int): List<List<String>> {
        fun shown() = (activity as OrderHistoryActivity).supportFragmentManager.fragments
            .firstOrNull { page.isInstance(it) && it.view != null }
        Launcher.waitFor { layOut(activity); shown() != null }
        val list = shown()!!.requireView().findViewById<RecyclerView>(listId)
        // The page first shows nothing, then the records (an empty or error row has no signed amount).
        Launcher.waitFor { (list.adapter?.itemCount ?: 0) > 0 && texts(bound(list, 0)).any { it.startsWith("+") || it.startsWith("-") } }
        return (0 until list.adapter!!.itemCount).map { texts(bound(list, it)) }
    }

    private fun bound(list: RecyclerView, position: Int): View {
        val adapter = list.adapter!!
        return adapter.createViewHolder(list, adapter.getItemViewType(position)).also { adapter.bindViewHolder(it, position) }.itemView
    }

    private fun layOut(activity: Activity) {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /** The texts under the view, and the id name of each picture that draws one (a row's currency mark; the balance's icon span reads "[icon]"). */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ImageView -> if (view.drawable != null && view.id != View.NO_ID) listOf(view.resources.getResourceEntryName(view.id)) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
